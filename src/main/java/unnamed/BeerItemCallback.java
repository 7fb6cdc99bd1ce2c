/*
 * Opens a tapped beer's detail screen. The item is cast to Beer, and its id is passed under
 * "beerId" to the detail destination through the list fragment's nav controller.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.ui.beers.BeerListFragment;
import org.quatanor.beer_browser.R;

/** Kind 0: a tapped beer of the beer list opens its detail. */
public final class BeerItemCallback implements Consumer {
    public final BeerListFragment fragment;
    public final byte kind;

    public BeerItemCallback(BeerListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        Bundle args = new Bundle();
        args.putInt("beerId", ((Beer) item).id);
        // findNavController needs the fragment to be attached to a navigation host when the tap
        // arrives.
        NavHostFragment.findNavController(fragment).navigate(R.id.beerDetailFragment, args);
    }
}
