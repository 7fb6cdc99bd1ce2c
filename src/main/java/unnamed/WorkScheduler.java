/*
 * Holder of the context, event store, scheduler config, kind and flag. All of them are final and
 * set once in the constructor, and the class defines no behaviour of its own.
 */
package unnamed;

import android.content.Context;

/**
 * Kind 23: the event transport's job scheduler over its store and back-off config (library copy;
 * not run by the app). The flag is kept as given.
 */
public final class WorkScheduler {
    public final Context context;
    public final EventStore store;
    public final SchedulerConfig config;
    public final byte kind;
    public final boolean flag;

    public WorkScheduler(Context context, EventStore store, SchedulerConfig config, byte kind, boolean flag) {
        this.context = context;
        this.store = store;
        this.config = config;
        this.kind = kind;
        this.flag = flag;
    }
}
