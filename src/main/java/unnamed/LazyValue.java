package unnamed;

/** A value built by its factory when first needed (MultiHandler kind 9; library copy, no job reaches it). */
public final class LazyValue {
    public final DeferredFactory factory;

    public LazyValue(DeferredFactory factory) {
        this.factory = factory;
    }
}
