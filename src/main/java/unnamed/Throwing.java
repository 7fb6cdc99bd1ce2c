package unnamed;

/** The type of the ThrowHelpers instances; it declares no members, ThrowHelpers uses none. */
public interface Throwing {}
