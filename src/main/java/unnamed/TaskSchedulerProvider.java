package unnamed;

/** Provides the event transport's task scheduler (library copy; no job of the app reaches it). */
public interface TaskSchedulerProvider extends ValueProvider {
}
