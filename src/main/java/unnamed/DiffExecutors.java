/*
 * Shared holder for the list-diffing thread pool; LOCK guards its one-time creation.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** The background pool every ResultAdapter diffs its lists on, made once under LOCK. */
public final class DiffExecutors {
    public static final Object LOCK = new Object();
    public static ExecutorService executor;
}
