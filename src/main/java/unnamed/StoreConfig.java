/*
 * Holds two byte limits for the event store: total storage as a long and the largest single blob
 * as an int.
 */
package unnamed;

/** The event store's limits (event transport, library copy; not run by the app). */
public final class StoreConfig {
    public final long maxStorageBytes;
    public final int maxBlobBytes;

    public StoreConfig(long maxStorageBytes, int maxBlobBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytes = maxBlobBytes;
    }
}
