/*
 * Value holder that a list differ reads: the executor to diff on and the item callback that
 * compares entries.
 */
package unnamed;

/**
 * Kind 10: a list differ's configuration, the background executor and the item callback.
 */
public final class DifferConfig {
    public final byte kind;
    public final Object executor;
    public final Object diffCallback;

    public DifferConfig(Object executor, Object diffCallback, byte kind) {
        this.kind = kind;
        this.executor = executor;
        this.diffCallback = diffCallback;
    }
}
