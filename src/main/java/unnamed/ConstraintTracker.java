package unnamed;

/** What a ConstraintController is made with; NetworkStateConstraint uses no members of it. */
public interface ConstraintTracker {}
