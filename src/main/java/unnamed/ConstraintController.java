/*
 * Abstract base that holds a tracker. Subclasses say whether a WorkSpec has their constraint,
 * which reason code they give, and whether a tracked value counts as constrained.
 */
package unnamed;

/** The base of NetworkStateConstraint: the tracker it is made with and the checks each kind answers. */
public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract int getReason();

    public abstract boolean isConstrained(Object value);
}
