/*
 * Pairs an id and a done flag with a weak reference to a PendingRequest, so this holder does not
 * keep the request reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRequestHolder {
    public final WeakReference reference;
    public int id;
    public boolean done;

    public WeakRequestHolder( int id, PendingRequest value) {
        reference = new WeakReference<>( value );
        this.id = id;
    }

}
