/*
 * Immutable pair of payload bytes and the PayloadEncoding that says how to read them.
 */
package unnamed;

/** An event's payload bytes with their encoding (event transport, library copy; not run by the app). */
public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
