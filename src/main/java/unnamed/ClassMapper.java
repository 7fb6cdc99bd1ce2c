/*
 * Offers a single shared TypeEncoder instance whose accept method always fails. Loading the class
 * hands Descriptors.collect a chain of FieldMarker descriptors, each wrapping the one before and
 * given the next tag, starting from a TagValue of 1.
 */
package unnamed;

public final class ClassMapper
implements TypeEncoder
{
    public static final ClassMapper INSTANCE = new ClassMapper();

    static {
        Class<FieldMarker> c = FieldMarker.class;
        Class<FieldMarker> c1 = FieldMarker.class;
        Class<FieldMarker> c2 = FieldMarker.class;
        Class<FieldMarker> c3 = FieldMarker.class;
        Class<FieldMarker> c4 = FieldMarker.class;
        Class<FieldMarker> c5 = FieldMarker.class;
        Class<FieldMarker> c6 = FieldMarker.class;
        // nested descriptors tagged 1 to 8
        Descriptors.collect(VersionFormatter.withType(FieldMarker.class,
                VersionFormatter.withTag(VersionFormatter.withType(c6,
                VersionFormatter.withTag(VersionFormatter.withType(c5,
                VersionFormatter.withTag(VersionFormatter.withType(c4,
                VersionFormatter.withTag(VersionFormatter.withType(c3,
                VersionFormatter.withTag(VersionFormatter.withType(c2,
                VersionFormatter.withTag(VersionFormatter.withType(c1,
                VersionFormatter.withTag(VersionFormatter.withType(c, new TagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)));
    }

    /**
     * Every call throws the exception built by VersionFormatter.newFailure from the value; target
     * is not used.
     */
    @Override
    public final void accept(Object value, Object target) {
        throw VersionFormatter.newFailure(value);
    }
}
