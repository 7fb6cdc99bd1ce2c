/*
 * Maps a priority to its enum ordinal, so the stored number follows the declaration order in
 * SchedulingPriority.
 */
package unnamed;

/** The stored number of a priority: DEFAULT 0, VERY_LOW 1, HIGHEST 2 (event transport, library copy). */
public final class PriorityCodes {
    public static int toValue(SchedulingPriority priority) {
        return priority.ordinal();
    }
}
