package unnamed;

/** The value that PlaceHelper's consumer takes and drops (library copy; not run by the app). */
public final class ResultPayload {
}
