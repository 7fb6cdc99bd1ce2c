package unnamed;

/** The supertype of SpinnerCallbacks; it declares no members, SpinnerCallbacks adds none. */
public interface CallbackContract {}
