package unnamed;

/** An event's delivery priority (event transport, library copy; no job of the app reaches it). */
public enum SchedulingPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
