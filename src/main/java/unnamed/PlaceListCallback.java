/*
 * Handles two place-list events by kind. Kind 1 stores a received device location in the view
 * model and reloads the places. Any other kind navigates to the tapped place's detail with its id
 * as placeId.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.places.PlaceListFragment;
import org.quatanor.beer_browser.R;

/**
 * The place list's callbacks: 1 the device location (null when there is none) reloads the places
 * with their distance, 2 a tapped place opens its detail.
 */
public final class PlaceListCallback implements Consumer {
    public final PlaceListFragment fragment;
    public final byte kind;

    public PlaceListCallback(PlaceListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1: {
                // No location leaves the list and the stored location as they were.
                if (value == null) {
                    return;
                }
                fragment.viewModel.location = (Location) value;
                // The location may come after the view is gone; the model reloads all the same.
                if (fragment.binding != null) {
                    // With a view, the fragment's refresh does the reload; without one, the view
                    // model reloads directly.
                    fragment.refresh();
                } else {
                    fragment.viewModel.reload();
                }
                return;
            }
            default: {
                Bundle args = new Bundle();
                // The value is cast to Place, so this kind must receive only places.
                args.putInt("placeId", ((Place) value).id);
                NavHostFragment.findNavController(fragment).navigate(R.id.placeDetailFragment, args);
            }
        }
    }
}
