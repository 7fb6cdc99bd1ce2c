package unnamed;

/** The event transport's task scheduler (library copy; no job of the app reaches it). */
public interface TaskScheduler {
}
