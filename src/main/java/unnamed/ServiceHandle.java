package unnamed;

/** What the service resolver gives for a request (library copy; no job of the app reaches it). */
public final class ServiceHandle {
    public final ServiceRequest request;

    public ServiceHandle(ServiceRequest request) {
        this.request = request;
    }
}
