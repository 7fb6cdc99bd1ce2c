/*
 * A shared PairConsumer that registers a single binding when the class loads; each accept call
 * throws what VersionFormatter.unsupported builds for the target.
 */
package unnamed;

public final class ThrowingSink implements PairConsumer {
    public static final ThrowingSink INSTANCE = new ThrowingSink();

    static {
        TypeRegistry.register(VersionFormatter.bind(TypeMarker.class, new IndexedAdapter(1)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw VersionFormatter.unsupported(target);
    }
}
