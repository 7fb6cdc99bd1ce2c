/*
 * Carries only a kind byte set at construction and adds no behaviour of its own.
 */
package unnamed;

/** The type of Defaults.newDefaultFileSystem; Defaults uses only its constructor, with kind 13. */
public final class SystemProvider {
    public final byte kind;

    public SystemProvider(byte kind) {
        this.kind = kind;
    }
}
