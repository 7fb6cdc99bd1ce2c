/*
 * Reports the wall-clock time in milliseconds. The kind byte is stored but does not change the
 * result.
 */
package unnamed;

/** Kind 19: the wall clock, in milliseconds since the epoch (the event transport's event clock). */
public final class TimeSource {
    public final byte kind;

    public TimeSource(byte kind) {
        this.kind = kind;
    }

    public final long getTime() {
        return System.currentTimeMillis();
    }
}
