/*
 * Two mutable flags, both false until set.
 */
package unnamed;

/** A map value that MapFilter.selectKeys reads: whether it is nullable and whether it has a default. */
public final class ArgumentSpec {
    public boolean nullable;
    public boolean defaultValuePresent;
}
