/*
 * Three values whose ordinals, 0 to 2, are what PriorityCodes stores.
 */
package unnamed;

/** An event's delivery priority (event transport, library copy; not run by the app). */
public enum SchedulingPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
