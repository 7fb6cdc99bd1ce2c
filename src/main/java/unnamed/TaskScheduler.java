package unnamed;

/** The event transport's task scheduler (library copy; not run by the app). */
public interface TaskScheduler {
}
