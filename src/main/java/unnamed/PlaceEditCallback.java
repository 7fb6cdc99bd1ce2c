/*
 * Gathers the place edit form's callbacks in one class, with the kind choosing which method
 * matters. run retries the lookups and the place load for kind 0, and clears the types error for
 * any other kind. onAddress, onItemClick and accept each serve one kind and do not check it.
 * onAddress and accept first check that the view or fragment is still there, since they can arrive
 * after it has gone.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;
import org.quatanor.beer_browser.R;

/**
 * Place edit callbacks by kind: 0 retry after a failed load, 1 the address of the device location,
 * 2 a type chip toggled, 3 a country chosen, 4 the save result.
 */
public final class PlaceEditCallback implements Runnable, AddressCallback, AdapterView.OnItemClickListener, Consumer {
    public final byte kind;
    public final PlaceEditFragment fragment;

    public PlaceEditCallback(PlaceEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Both start again only after a failure.
                ((BeerBrowserApp) fragment.requireContext().getApplicationContext()).api.getPlaceLookups();
                // 0 means a new place, which has nothing to load.
                int placeId = PlaceEditObserver.placeId(fragment);
                if (placeId != 0) {
                    // loadPlace does nothing unless the last result failed, so a retry refetches
                    // only a failed place.
                    fragment.viewModel.loadPlace(placeId);
                }
                break;
            default:
                // A toggled chip changes the selection, so the required-types error is cleared
                // until the next save checks again.
                fragment.binding.typesLabel.setError(null);
        }
    }

    /** The location button works again; a found address replaces the field's text. */
    @Override
    public final void onAddress(String address) {
        // binding is null once the view is destroyed, and the lookup can finish after that.
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.useLocation.setEnabled(true);
        if (address != null) {
            fragment.binding.address.setText(address);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the id from the adapter's item at the clicked position and keeps it in the view
        // model, where save reads it.
        fragment.viewModel.countryId = ((NamedItem) fragment.binding.country.getAdapter().getItem(position)).id;
        fragment.binding.countryLayout.setError(null);
    }

    /**
     * A failure is told. A saved place is reported and the form left; the place's page it was
     * edited from is told that it changed.
     */
    @Override
    public final void accept(Object value) {
        LoadResult result = (LoadResult) value;
        // A result arriving after the fragment is no longer added is dropped, since
        // requireActivity would throw.
        if (!fragment.isAdded()) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.requireActivity();
        if (result.isError()) {
            activity.showMessage(result.getMessageRes());
            return;
        }
        Place place = (Place) result.data;
        activity.showSnackbar(fragment.formatString(R.string.place_added, place.name));
        NavController navController = NavHostFragment.findNavController(fragment);
        NavBackStackEntry previous = navController.getPreviousBackStackEntry();
        // Only a place detail directly below in the back stack gets the changed flag; any other
        // previous screen is left alone.
        if (previous != null && previous.getDestination().getId() == R.id.placeDetailFragment) {
            previous.getSavedStateHandle().set("changed", Boolean.TRUE);
        }
        // Popping after setting the flag lets the place detail find it in its saved state when it
        // comes back.
        navController.popBackStack();
    }
}
