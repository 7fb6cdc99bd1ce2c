/*
 * Pairs a Host with two hash sets, one for pending keys and one for handled keys.
 */
package unnamed;

import java.util.HashSet;

public final class TrackedSets
{
    public final HashSet pendingKeys = new HashSet<>();
    public final HashSet handledKeys = new HashSet<>();
    public final Host host;

    public TrackedSets(Host host)
    {
        this.host = host;
    }
}
