/*
 * Immutable grouping of a backend name, a scheduling priority and raw extras bytes. The extras
 * array is kept as given, not copied.
 */
package unnamed;

/** Where events go: backend, priority and extras (event transport, library copy; not run by the app). */
public final class DeliveryContext {
    public final String backendName;
    public final SchedulingPriority priority;
    public final byte[] extras;

    public DeliveryContext(String backendName, SchedulingPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
