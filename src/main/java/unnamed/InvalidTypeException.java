/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

/** Thrown by CollectionFactory for an EnumSet or EnumMap type without a concrete element class. */
public final class InvalidTypeException extends RuntimeException {
    public InvalidTypeException(String message) {
        super(message);
    }
}
