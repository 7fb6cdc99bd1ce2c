package unnamed;

/** Thrown by ErrorThrower2.failValidation with its message. */
public final class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
