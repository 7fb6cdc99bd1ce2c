/*
 * Handle to a job exposing its data, a deadline, cancellation and copying.
 */
package unnamed;

public interface JobHandle {
    JobHandle copy();

    JobData data();

    void cancel();

    Deadline timeout();

    boolean isCancelled();

    JobData awaitData();
}
