package unnamed;

/** The type of the ErrorThrower2 instances; it declares no members, ErrorThrower2 uses none. */
public interface Throwing {}
