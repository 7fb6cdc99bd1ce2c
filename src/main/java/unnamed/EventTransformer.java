package unnamed;

/** Turns an app event into a transport payload (event transport, library copy; not run by the app). */
public interface EventTransformer {
}
