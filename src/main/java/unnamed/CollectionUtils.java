/*
 * Makes read-only copies of sets. The LinkedHashSet copy keeps iteration order, and later changes
 * to the source do not show through.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionUtils {
    /** A read-only copy that keeps the order. */
    public static Set toSet(Set set) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(set));
    }
}
