/*
 * Each call stores one lookup list into the shared collector, so the collector holds every list
 * once all five answers are in. The value returned is the stored list itself, since an assignment
 * expression yields the assigned value.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

/**
 * Takes one lookup answer into the collector and returns the list it took. The kind is the slot,
 * as ApiService's lookup calls are numbered: 0 beer types, 1 beer packages, 2 beer ingredients,
 * 3 countries, 4 place types. A missing list counts as empty.
 */
public final class LookupSlot implements Function {
    public final LookupCollector collector;
    public final byte kind;

    public LookupSlot(LookupCollector collector, byte kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object body) {
        ApiResponse response = (ApiResponse) body;
        switch (kind) {
            case 0:
                return collector.beers.types = ApiResponse.orEmpty(response.beerTypes);
            case 1:
                return collector.beers.packages = ApiResponse.orEmpty(response.beerPackages);
            case 2:
                return collector.beers.ingredients = ApiResponse.orEmpty(response.beerIngredients);
            case 3: {
                // One list object serves both screens, so the beer and place countries are always
                // the same list.
                List<NamedItem> countries = ApiResponse.orEmpty(response.countries);
                collector.places.countries = countries;
                return collector.beers.countries = countries;
            }
            // Kind 4, and any kind above 3, lands here as place types.
            default:
                return collector.places.types = ApiResponse.orEmpty(response.placeTypes);
        }
    }
}
