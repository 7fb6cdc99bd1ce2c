package unnamed;

/** The event store's limits (event transport, library copy; no job of the app reaches it). */
public final class StoreConfig {
    public final long maxStorageBytes;
    public final int maxBlobBytes;

    public StoreConfig(long maxStorageBytes, int maxBlobBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytes = maxBlobBytes;
    }
}
