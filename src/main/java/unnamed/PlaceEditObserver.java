/*
 * Watches the edit form's LiveData by kind: the place's load, whether a save is running, and the
 * lookups of types and countries. Both the place and the lookups lead to show, which waits for the
 * lookups. It then shows an empty form for a new place or follows the place's load state.
 * showPlace fills the text fields once per view model but rebuilds the chips and dropdown on every
 * call, so the current selections survive a recreated view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;

/** Place edit observers: kind 0 the place to edit, 1 whether a save runs, 2 the place lookups. */
public final class PlaceEditObserver implements Observer {
    public final byte kind;
    public final PlaceEditFragment fragment;

    public PlaceEditObserver(PlaceEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // The value is ignored, since show reads the place from the view model; a place
                // that arrives before the lookups waits for them.
                show(fragment);
                break;
            case 1:
                // While saving the progress shows and save is off.
                boolean busy = Boolean.TRUE.equals(value);
                fragment.binding.busy.setVisibility(busy ? View.VISIBLE : View.GONE);
                fragment.binding.save.setEnabled(!busy);
                break;
            default:
                LoadResult lookups = (LoadResult) value;
                // A null lookup result is treated as still loading.
                if (lookups == null || lookups.isLoading()) {
                    fragment.adapter.showLoading();
                } else if (lookups.isError()) {
                    fragment.adapter.showError(lookups.getMessageRes());
                } else {
                    // Stored before show runs, because show returns early while filters is null.
                    fragment.filters = (FilterLabels) lookups.data;
                    // The place load starts only once the lookups are in; loadPlace ignores the
                    // call when the place is already loading or loaded.
                    if (placeId(fragment) != 0) {
                        fragment.viewModel.loadPlace(placeId(fragment));
                    }
                    show(fragment);
                }
        }
    }

    /** The "placeId" argument; 0 (none) adds a place. */
    public static int placeId(PlaceEditFragment fragment) {
        Bundle args = fragment.getArguments();
        // getInt returns 0 for a missing key, so no arguments and no placeId both mean a new
        // place.
        return args == null ? 0 : args.getInt("placeId");
    }

    /**
     * Once the lookups are there: a new place's empty form, else the state of the place's load and
     * then the place.
     */
    public static void show(PlaceEditFragment fragment) {
        // Without lookups the chips and dropdown cannot be built, so nothing is shown yet.
        if (fragment.filters == null) {
            return;
        }
        if (placeId(fragment) == 0) {
            showPlace(fragment, null);
            return;
        }
        LoadResult result = (LoadResult) fragment.viewModel.place.getValue();
        if (result == null || result.isLoading()) {
            fragment.adapter.showLoading();
        } else if (result.isError()) {
            fragment.adapter.showError(result.getMessageRes());
        } else {
            showPlace(fragment, (Place) result.data);
        }
    }

    /**
     * The text fields are filled once per view model from the place (a place without a location
     * leaves the coordinates empty); the type chips and the country dropdown are rebuilt from the
     * lookups and the current selections.
     */
    public static void showPlace(PlaceEditFragment fragment, Place place) {
        PlaceEditBinding binding = fragment.binding;
        PlaceEditViewModel viewModel = fragment.viewModel;
        fragment.adapter.showContent();
        // formFilled stops a recreated view from overwriting what the user has typed since the
        // first fill.
        if (place != null && !viewModel.formFilled) {
            viewModel.formFilled = true;
            binding.name.setText(place.name);
            binding.address.setText(place.address);
            // A place without a location leaves the field empty rather than showing 0.0.
            binding.latitude.setText(place.hasLocation() ? String.valueOf(place.latitude) : null);
            binding.longitude.setText(place.hasLocation() ? String.valueOf(place.longitude) : null);
        }
        // Rebound on every call from the view model's selections, which outlive the view.
        FormBinder.bindChips(binding.types, fragment.filters.types, viewModel.typeSelection,
                new PlaceEditCallback(fragment, (byte) 2));
        FormBinder.bindDropdown(binding.country, fragment.filters.countries, viewModel.countryId,
                new PlaceEditCallback(fragment, (byte) 3));
    }
}
