/*
 * A static helper that adds a detail part only when it has text.
 */
package unnamed;

import java.util.List;

/** Builds a result row's detail line from its parts. */
public final class PlaceText {
    /** Adds text to the parts unless it is null or empty. */
    public static void addIfPresent(List list, String text) {
        // A string of spaces is not empty, so it is kept.
        if (text != null && !text.isEmpty()) {
            list.add(text);
        }
    }
}
