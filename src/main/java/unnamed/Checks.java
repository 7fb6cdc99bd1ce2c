/*
 * Static guards that throw on failure and return the checked reference on success, so they can be
 * used inline.
 */
package unnamed;

/**
 * Argument and reference checks; a failed check throws with the message given.
 */
public final class Checks {

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkPresent(T reference) {
        if (reference == null) {
            // Unlike checkNotNull, the message here is fixed.
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
