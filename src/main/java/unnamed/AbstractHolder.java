package unnamed;

/** The supertype of BaseHolder; it declares no members, BaseHolder uses none. */
public abstract class AbstractHolder {}
