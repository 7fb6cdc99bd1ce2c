/*
 * Serves two unrelated uses, told apart by kind: the event-record builder, whose fields build
 * copies into a new EventRecord, and the account screen's view references.
 */
package unnamed;

import java.util.Map;

/**
 * Kind 2: the builder of an event record (event transport, library copy; not run by the app): its fields are set one by one, then build makes the record. code stays null when
 * it isn't set. Kind 4: the account screen's views (fragment_account): root, e-mail, tab pager,
 * sign-in button, the signed-in and signed-out groups and the tabs.
 */
public final class RequestCall {
    /**
     * build never reads this; it only records which use the instance serves.
     */
    public final byte kind;
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata;
    /**
     * The view fields are set only by the eight-argument constructor and stay null in a builder.
     */
    public Object root;
    public Object email;
    public Object pager;
    public Object button;
    public Object signedIn;
    public Object signedOut;
    public Object tabs;

    public RequestCall(byte kind) {
        this.kind = kind;
    }

    public RequestCall(Object root, Object email, Object pager, Object button, Object signedIn, Object signedOut, Object tabs, byte kind) {
        this.kind = kind;
        this.root = root;
        this.email = email;
        this.pager = pager;
        this.button = button;
        this.signedIn = signedIn;
        this.signedOut = signedOut;
        this.tabs = tabs;
    }

    /**
     * Takes the fields as they are at the call; nothing here checks that transportName or payload
     * were set.
     */
    public final EventRecord build() {
        return new EventRecord(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
