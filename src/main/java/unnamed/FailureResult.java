/*
 * Serializable wrapper that marks a failed outcome by holding a non-null throwable; equality and
 * hash code both follow that throwable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        // Dereferencing the argument makes a null exception fail here with NullPointerException,
        // so hashCode can call exception.hashCode() without a null check.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FailureResult) {
            FailureResult failure = (FailureResult) other;
            // Throwable keeps Object's identity equality, so unless a subclass overrides equals,
            // two wrappers are equal only when they hold the same instance.
            return Objects.equals(exception, failure.exception);
        } else {
            return false;
        }
    }

    /**
     * Returns a hash code for this instance.
     */
    @Override
    public final int hashCode() {
        return exception.hashCode();
    }

    /**
     * Returns a string representation for this instance.
     */
    @Override
    public final String toString() {
        return "Failure(" + exception + ")";
    }

}
