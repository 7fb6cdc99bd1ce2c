/*
 * Guards number conversions with Character's radix bounds.
 */
package unnamed;

/** Checks a number radix before a conversion. */
public final class Radix {
    /** Returns the radix when it is 2 to 36; throws IllegalArgumentException otherwise. */
    public static int check(int radix) {
        // Radix 37 throws "radix 37 was not in valid range 2..36", while 16 is returned unchanged.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
