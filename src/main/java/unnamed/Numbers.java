/*
 * Both parsers turn unparsable text into null rather than throwing.
 */
package unnamed;

/** Number parsing of form fields. */
public final class Numbers {

    /** The number in the text (surrounding blanks ignored); null when it is none or not finite. */
    public static Double parseDouble(String text) {
        try {
            // Text must not be null, since trim is unguarded. "1e400" parses to Infinity and "NaN"
            // to NaN, and both return null.
            double value = Double.parseDouble(text.trim());
            return Double.isInfinite(value) || Double.isNaN(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The whole number in the text (surrounding blanks ignored); null when it is none. */
    public static Integer parseInt(String text) {
        try {
            // " -12 " gives -12, while "4.5" and "3000000000", which is out of int range, throw
            // and give null.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
