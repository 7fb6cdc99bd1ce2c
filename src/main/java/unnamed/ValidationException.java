/*
 * Unchecked, so callers need not declare it. It carries only the message.
 */
package unnamed;

/** Thrown by ThrowHelpers.failValidation with its message. */
public final class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
