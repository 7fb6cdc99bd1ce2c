package unnamed;

/** A request to the shared service resolver (library copy; not run by the app). */
public final class ServiceRequest {
}
