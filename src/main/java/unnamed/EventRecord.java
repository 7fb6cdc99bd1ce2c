/*
 * Immutable value of one event: the transport name, an optional code, the encoded payload, two
 * timestamps and a metadata map, all set once in the constructor.
 */
package unnamed;

import java.util.Map;

/** One event of the event transport (library copy; not run by the app). code may be null. */
public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * The metadata map is stored as passed, not copied.
     */
    public final Map metadata;

    public EventRecord(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
