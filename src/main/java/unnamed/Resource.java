/*
 * A single-use wrapper: the flag flips on the first consume and never resets.
 */
package unnamed;

/**
 * A value to be handled once, such as a message to show: consume gives it the first time and
 * null after that, so a view re-observing the live data does not show it again.
 */
public final class Resource {
    public final Object value;
    public boolean consumed;

    public Resource(Object value) {
        this.value = value;
    }

    /**
     * A stored null value gives null both times, so a caller can't tell it apart from an already
     * consumed value.
     */
    public final Object consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
