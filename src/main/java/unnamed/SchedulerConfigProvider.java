package unnamed;

/** Provides the event transport's SchedulerConfig (library copy; no job of the app reaches it). */
public interface SchedulerConfigProvider extends ValueProvider {
}
