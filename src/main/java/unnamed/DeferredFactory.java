/*
 * Holds a MultiHandler reference and a kind byte, both fixed at construction; it has no methods of
 * its own.
 */
package unnamed;

/**
 * Kind 12: the factory of MultiHandler kind 9's lazy value; it holds the handler so that it can
 * read the handler's owner and class name when the value is first built (library copy; not run
 * by the app).
 */
public final class DeferredFactory {
    public final MultiHandler handler;
    public final byte kind;

    public DeferredFactory(MultiHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
