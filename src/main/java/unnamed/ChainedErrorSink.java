/*
 * A shared PairConsumer whose accept never returns normally: it throws the exception that
 * VersionFormatter.unsupported builds for the target.
 */
package unnamed;

public final class ChainedErrorSink implements PairConsumer {
    public static final ChainedErrorSink INSTANCE = new ChainedErrorSink();

    static {
        // Runs once, when the class loads, and registers three nested bindings with levels 2 and
        // 3.
        TypeRegistry.register(VersionFormatter.bind(TypeMarker.class,
                VersionFormatter.withLevel(VersionFormatter.bind(TypeMarker.class,
                        VersionFormatter.withLevel(VersionFormatter.bind(TypeMarker.class, new IndexedAdapter(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw VersionFormatter.unsupported(target);
    }
}
