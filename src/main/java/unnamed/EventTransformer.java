package unnamed;

/** Turns an app event into a transport payload (event transport, library copy; no job reaches it). */
public interface EventTransformer {
}
