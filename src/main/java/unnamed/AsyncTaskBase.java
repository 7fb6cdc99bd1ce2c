/*
 * Subclasses decide where postResult delivers. cancelled starts false, and because it is atomic it
 * can be set and read from different threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The task that TaskFutureWrapper reports to: its cancelled flag and where its result goes. */
public abstract class AsyncTaskBase {
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public abstract void postResult(Object result);
}
