/*
 * Returns the exception held by a FailureResult; any other value, including null, yields null.
 */
package unnamed;

import java.io.Serializable;

public abstract class FailureCarrier implements Serializable {
    public static final Throwable getFailureOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult)result).exception : null;
    }
}
