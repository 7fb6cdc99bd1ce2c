/*
 * Mutable holder. constraints start with no network requirement, every boolean false, both long
 * limits at -1 and an empty set.
 */
package unnamed;

/** A periodic work request's schedule and constraints, in milliseconds. */
public final class WorkSpec {
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints = new Constraints(new RequiredNetwork(null), androidx.work.NetworkType.NOT_REQUIRED,
            false, false, false, false, -1L, -1L, java.util.Collections.emptySet());
}
