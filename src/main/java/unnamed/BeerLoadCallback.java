/*
 * Receives a loaded page of beers. It publishes the result to the model's live data first, then
 * lets the model process the same object as a LoadResult.
 */
package unnamed;

import java.util.function.Consumer;

/** Kind 0: a page of beers (a LoadResult) for the beer list's model. */
public final class BeerLoadCallback implements Consumer {
    public final BeerListViewModel model;
    public final byte kind;

    public BeerLoadCallback(BeerListViewModel model, byte kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        model.beersLiveData.setValue(result);
        model.onLoaded((LoadResult) result);
    }
}
