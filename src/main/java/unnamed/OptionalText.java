package unnamed;

/**
 * A null value means absent, and any non-null string counts as present.
 */
public final class OptionalText {
    public final String value;

    public OptionalText(String value) {
        this.value = value;
    }

    /**
     * Returns {@code true} if this holder contains a (non-null) value.
     */
    public final boolean hasValue() {
        return value != null;
    }
}
