package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registry for locks keyed by resource path/id, optionally with a {@link CompositeValue} cache.
 */
public final class LockRegistry
{
    public final ReentrantLock lock;
    public final CompositeValue cache;
    public static final SyncMonitor LOCK = new SyncMonitor((byte) 11);
    /**
     * Entries are never removed, so every key ever used keeps its lock for the life of the
     * process.
     */
    public static final LinkedHashMap<Object, Object> locks = new LinkedHashMap<Object, Object>();

    /**
     * Look for an existing or create a new lock with cache.
     *
     * @param key unique resource key
     */
    public LockRegistry(String key, boolean useCache)
    {
        // Lookup and insert happen under one monitor, so every registry made with the same key
        // shares a single ReentrantLock.
        synchronized (LOCK) {
            Object lock = locks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(key, lock);
            }
            this.lock = (ReentrantLock) lock;
        }
        // The cache belongs to this instance and is not shared between registries with the same
        // key.
        this.cache = useCache ? new CompositeValue(key) : null;
    }
}
