package unnamed;

/** The host that TrackedSets keeps; TrackedSets uses no members of it. */
public interface Host {}
