/*
 * Holds the ServiceRequest that ServiceResolver made this handle for.
 */
package unnamed;

/** What the service resolver gives for a request (library copy; not run by the app). */
public final class ServiceHandle {
    public final ServiceRequest request;

    public ServiceHandle(ServiceRequest request) {
        this.request = request;
    }
}
