/*
 * Helpers for string lists: addIfNotEmpty skips null and empty strings, and joinToString joins the
 * elements with ", " and returns an empty string for a null list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class StringListUtils {
    public static void addIfNotEmpty(ArrayList list, String str) {
        if (!(str == null || str.isEmpty())) {
            list.add(str);
        }
    }

    public static String joinToString(List list) {
        if (list == null) {
            return "";
        }
        // Objects::toString renders null elements as "null", so a list of "a" and null yields "a,
        // null".
        return (String) list.stream().map(Objects::toString).collect(Collectors.joining(", "));
    }
}
