/*
 * Computes retry delays from a clock and a per-priority map of ConfigValue entries, each with a
 * delta and a maximum delay; equality and hash cover both fields.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holds the clock and the per-priority delay values used for scheduling.
 */
public final class SchedulerConfig {
    public final TimeSource clock;
    public final HashMap values;

    public SchedulerConfig(TimeSource clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeDelay(SchedulingPriority priority, long baseDelay, int numberOfAttemptsMade) {
        // How far baseDelay lies ahead of now; it serves as a lower bound for the result.
        long diff = baseDelay - clock.getTime();
        // Every priority passed in needs an entry; a missing one gives null here.
        ConfigValue priorityConfig = (ConfigValue) values.get( priority );

        long delaySpikeMs = priorityConfig.delta;
        int attempts = numberOfAttemptsMade - 1;
        long logBase = delaySpikeMs > 1L ? delaySpikeMs : 2L;

        // On the first attempt, attempts is 0, the log is negative infinity and the ratio -0.0, so
        // the factor is 1 and the delay equals delta. Example: delta 30000 on the third attempt
        // gives log(10000)/log(60000) ≈ 0.84, factor 1, delay 9·30000 = 270000.
        double scaleFactor = Math.max( 1.0, Math.log( 10000.0 ) / Math.log( logBase * attempts ) );

        long newDelay = (long) (Math.pow( 3.0, attempts ) * delaySpikeMs * scaleFactor);

        // The larger of the computed delay and the time left until baseDelay is capped by the
        // priority's maxAllowedDelay.
        return Math.min( Math.max( newDelay, diff ), priorityConfig.maxAllowedDelay );
    }

    @Override
    final public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SchedulerConfig)) return false;
        SchedulerConfig that = (SchedulerConfig) o;
        return clock.equals( that.clock ) && values.equals( that.values );
    }

    @Override
    public final int hashCode() {
        return (clock.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
    }

    @Override
    final public String toString() {
        return "SchedulerConfig{clock=" + clock +
                ", values=" + values + "}";
    }
}
