/*
 * An immutable pair of back-off values, a delta and a maximum allowed delay, both fixed at
 * construction.
 */
package unnamed;

/** One priority's back-off values in a SchedulerConfig (event transport, library copy). */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;

    public ConfigValue(long delta, long maxAllowedDelay) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
    }
}
