package unnamed;

/** A request to the shared service resolver (library copy; no job of the app reaches it). */
public final class ServiceRequest {
}
