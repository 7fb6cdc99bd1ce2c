/*
 * Holds a worker class and a WorkSpec for the caller to fill. build turns the spec's interval,
 * flex window and constraints into a PeriodicWorkRequest.
 */
package unnamed;

import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/** Builds WorkManager's periodic request for a worker class from the work spec's settings. */
public final class PeriodicWorkRequestBuilder {
    public final byte kind;
    public final Class workerClass;
    public final WorkSpec workSpec = new WorkSpec();

    public PeriodicWorkRequestBuilder(Class workerClass, byte kind) {
        this.kind = kind;
        this.workerClass = workerClass;
    }

    public final Object build() {
        // Interval and flex are read as milliseconds, so the spec must be set in that unit before
        // build; WorkManager applies its own minimums to both.
        return new PeriodicWorkRequest.Builder(workerClass, workSpec.intervalDuration, TimeUnit.MILLISECONDS,
                workSpec.flexDuration, TimeUnit.MILLISECONDS)
                .setConstraints(workSpec.constraints.toWorkConstraints())
                .build();
    }
}
