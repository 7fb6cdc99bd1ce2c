/*
 * An immutable bundle that ties a delivery context and a payload encoding to a transformer and the
 * shared runtime. All four references are fixed at construction.
 */
package unnamed;

/** A transport for one context and encoding (event transport, library copy; not run by the app). */
public final class DeliveryTransport {
    public final DeliveryContext context;
    public final PayloadEncoding encoding;
    public final EventTransformer transformer;
    public final DeliveryRuntime runtime;

    public DeliveryTransport(DeliveryContext context, PayloadEncoding encoding, EventTransformer transformer, DeliveryRuntime runtime) {
        this.context = context;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }
}
