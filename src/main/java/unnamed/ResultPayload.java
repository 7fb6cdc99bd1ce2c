package unnamed;

/** The value that PlaceHelper's consumer takes and drops (library copy; no job of the app reaches it). */
public final class ResultPayload {
}
