/*
 * Clamps a long into a closed range.
 */
package unnamed;

public final class Ranges {
    /** The value, raised to the minimum or lowered to the maximum. */
    public static long coerceIn(long value, long minimum, long maximum) {
        // An empty range throws before any clamping. Otherwise coerceIn(12, 0, 10) gives 10, and
        // equal bounds return that bound, as coerceIn(9, 5, 5) gives 5.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        return Math.max(minimum, Math.min(maximum, value));
    }
}
