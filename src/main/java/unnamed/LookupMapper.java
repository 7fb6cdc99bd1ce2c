/*
 * Narrows the shared lookup result to the part one screen needs. Any non-success result is
 * returned unchanged, and a success is rewrapped with the collector's beers for kind 0 or its
 * places for every other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A screen's view of the lookup load (MultiHandler): kind 0 the beer screens' LookupLists, kind 1
 * the place screens' FilterLabels. Loading and failure pass through unchanged.
 */
public final class LookupMapper implements Function1 {
    public final byte kind;

    public LookupMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        LoadResult result = (LoadResult) value;
        if (!result.isSuccess()) {
            return result;
        }
        LookupCollector collector = (LookupCollector) result.data;
        return LoadResult.success(kind == 0 ? collector.beers : collector.places);
    }
}
