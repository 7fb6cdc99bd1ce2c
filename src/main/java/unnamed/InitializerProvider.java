package unnamed;

/** Provides the event transport's work initializer (library copy; no job of the app reaches it). */
public interface InitializerProvider extends ValueProvider {
}
