/*
 * Converts a count of seconds to milliseconds by multiplying by 1000.
 */
package unnamed;

public final class Durations {
    /** Seconds to milliseconds. */
    public static long toMillis(long seconds) {
        // Example: 90 gives 90000; inputs beyond about 9.2e15 overflow silently.
        return seconds * 1000L;
    }
}
