package unnamed;

/** Provides the event transport's SchedulerConfig (library copy; not run by the app). */
public interface SchedulerConfigProvider extends ValueProvider {
}
