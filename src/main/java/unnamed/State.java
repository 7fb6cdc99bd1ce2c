package unnamed;

/** The type of ActiveState; it declares no members, ActiveState uses none. */
public interface State {}
