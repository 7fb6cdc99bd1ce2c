/*
 * Wraps one call to WorkManagerImpl.enqueueUniquePeriodicWork. enqueue passes only the first
 * element of the list, cast to PeriodicWorkRequest. The list must therefore be non-empty and start
 * with a periodic request.
 */
package unnamed;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

/** Enqueues a unique periodic work under its name, with the policy for an existing one. */
public final class WorkContinuation {
    public final WorkManagerImpl workManager;
    public final String name;
    public final ExistingPeriodicWorkPolicy policy;
    public final List requests;

    public WorkContinuation(WorkManagerImpl workManager, String name, ExistingPeriodicWorkPolicy policy, List requests, int kind) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public final void enqueue() {
        workManager.enqueueUniquePeriodicWork(name, policy, (PeriodicWorkRequest) requests.get(0));
    }
}
