/*
 * Tests whether a text begins with a prefix by using regionMatches at offset 0 over the prefix's
 * length.
 */
package unnamed;

/** Prefix test of a text, with or without case. */
public final class StringMatching {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // An empty prefix always matches, and a prefix longer than the text never does. A null
        // text or prefix throws NullPointerException.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
