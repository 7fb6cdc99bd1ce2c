/*
 * A shared PairConsumer that registers one binding when the class loads; accept always throws what
 * VersionFormatter.unsupported builds for the target.
 */
package unnamed;

public final class ErrorSink implements PairConsumer {
    public static final ErrorSink INSTANCE = new ErrorSink();

    static {
        TypeRegistry.register(VersionFormatter.bind(TypeMarker.class, new IndexedAdapter(1)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw VersionFormatter.unsupported(target);
    }
}
