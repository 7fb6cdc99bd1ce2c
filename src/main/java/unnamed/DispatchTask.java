/*
 * A Runnable that forwards one lifecycle event to a LifecycleRegistry at most once.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Hands one lifecycle event of a service to its registry (MultiHandler kind 4), once: a task run
 * early by postLatestRunnable does nothing when the handler runs it again.
 */
public final class DispatchTask implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    /**
     * Set after the first dispatch; a second run, such as the handler running an already-run task,
     * returns without touching the registry.
     */
    public boolean executed;

    public DispatchTask(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            executed = true;
        }
    }
}
