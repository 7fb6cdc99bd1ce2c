package unnamed;

/** Provides the event transport's task scheduler (library copy; not run by the app). */
public interface TaskSchedulerProvider extends ValueProvider {
}
