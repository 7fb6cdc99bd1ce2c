/*
 * Joins a prefix, a decimal number and a suffix, adding no separator between them.
 */
package unnamed;

public final class NameFormat {
    /** prefix, the number, then suffix: concat(29, "beer-browser-", ".apk") is "beer-browser-29.apk". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
