/*
 * Handles a tap on one of the place list's controls, chosen by kind. It reads and writes the
 * fragment's view model, then asks the fragment to redraw or reload. A filter or query change
 * always sets the model field before fragment.refresh runs, so the reload sends the new value.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.places.PlaceListFragment;
import org.quatanor.beer_browser.R;

/**
 * The place list's buttons: 0 add a place (signed in), 1 the query chip's close icon clears the
 * query, 2 the query chip opens search, 3 type and 4 country filter.
 */
public final class PlaceListClickListener implements View.OnClickListener {
    public final PlaceListFragment fragment;
    public final byte kind;

    public PlaceListClickListener(PlaceListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // This is read at tap time, not at construction, so it is the fragment's current view
        // model.
        final PlaceListViewModel model = fragment.viewModel;
        switch (kind) {
            // The navigation to the place form is handed to requireSignIn as the action to run.
            case 0:
                ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.add_place,
                        () -> NavHostFragment.findNavController(fragment).navigate(R.id.placeEditFragment));
                break;
            case 1:
                // Clearing the field alone changes nothing on screen; refresh reloads with the
                // null query.
                model.query = null;
                fragment.refresh();
                break;
            case 2:
                fragment.openSearch();
                break;
            case 3:
                // The chosen id is stored before refresh, so the reload sends it.
                fragment.chooseFilter(R.string.filter_place_type, fragment.filterLabels.types, model.typeFilter, id -> {
                    model.typeFilter = id;
                    fragment.refresh();
                });
                // The chip toggled itself on the tap; it stays checked only while a filter is set.
                fragment.updateChips();
                break;
            // Any kind other than 0 to 3 is handled as the country filter.
            default:
                fragment.chooseFilter(R.string.filter_country, fragment.filterLabels.countries, model.countryFilter, id -> {
                    model.countryFilter = id;
                    fragment.refresh();
                });
                // As with the type chip, this resets the chip's checked state after its own
                // toggle.
                fragment.updateChips();
        }
    }
}
