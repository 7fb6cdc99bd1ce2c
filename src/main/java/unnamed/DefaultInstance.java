package unnamed;

/** A new default object, as TypedCallback.get makes it. */
public final class DefaultInstance {
}
