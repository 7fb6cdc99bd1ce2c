/*
 * Hands out one ServiceHandle per ServiceRequest. The handle is created on the first request and
 * the same object is returned afterwards.
 */
package unnamed;

import java.util.HashMap;

/**
 * Kind 1: the shared service resolver (library copy; not run by the app). It keeps one
 * handle per request, made on first use.
 */
public final class ServiceResolver {
    public final byte kind;
    /**
     * Keyed by request. ServiceRequest declares no equals, so keys match by identity.
     */
    public final HashMap handles = new HashMap();

    public ServiceResolver(byte kind) {
        this.kind = kind;
    }

    public final Object resolve(ServiceRequest request) {
        // Locking the map makes the lookup and the insert one step, so two threads asking for the
        // same request get the same handle.
        synchronized (handles) {
            Object handle = handles.get(request);
            if (handle == null) {
                handle = new ServiceHandle(request);
                handles.put(request, handle);
            }
            return handle;
        }
    }
}
