/*
 * A Consumer for list taps that navigates from the held fragment to a detail screen, passing the
 * tapped item's id as arguments. Kind 0 casts the item to Beer and opens the beer detail. Every
 * other kind casts it to Place, so an item of the wrong class throws ClassCastException. The nav
 * controller is looked up from the fragment on each tap, so the fragment must sit in a
 * NavHostFragment at that moment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceDetailFragment;
import org.quatanor.beer_browser.R;

/**
 * A tapped list item opens its detail screen: kind 0 a beer, kind 1 a place.
 */
public final class ItemClickHandler implements Consumer {
    public final Fragment fragment;
    public final byte kind;

    public ItemClickHandler(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 0:
                // Null NavOptions keep the navigation graph's own defaults.
                NavHostFragment.findNavController(fragment).navigate(R.id.beerDetailFragment, BeerDetailFragment.newArguments(((Beer) item).id), null);
                return;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.placeDetailFragment, PlaceDetailFragment.newArguments(((Place) item).id), null);
        }
    }
}
