/*
 * Holds only the DeferredFactory given to the constructor; nothing in this class calls it.
 */
package unnamed;

/** A value built by its factory when first needed (MultiHandler kind 9; library copy, not run by the app). */
public final class LazyValue {
    public final DeferredFactory factory;

    public LazyValue(DeferredFactory factory) {
        this.factory = factory;
    }
}
