package unnamed;

/** Provides the event transport's work initializer (library copy; not run by the app). */
public interface InitializerProvider extends ValueProvider {
}
