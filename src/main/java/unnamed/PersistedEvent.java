/*
 * Holds one stored event together with its row id and delivery context, all three set once in the
 * constructor and never changed.
 */
package unnamed;

/** A stored event with its row id and context (event transport, library copy; not run by the app). */
public final class PersistedEvent {
    public final long id;
    public final DeliveryContext context;
    public final EventRecord event;

    public PersistedEvent(long id, DeliveryContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
