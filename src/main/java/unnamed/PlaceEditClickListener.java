/*
 * Dispatches the edit form's buttons by kind. Cancel pops the back stack, save validates the form
 * and sends it through the view model, and any other kind asks for the location permissions
 * through the fragment's launcher.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;


import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;
import org.quatanor.beer_browser.R;

/** Place edit buttons: kind 0 cancel, 1 save, 2 use the device location. */
public final class PlaceEditClickListener implements View.OnClickListener {
    public final byte kind;
    public final PlaceEditFragment fragment;

    public PlaceEditClickListener(PlaceEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 1:
                save(fragment);
                break;
            default:
                // The permission result (TypedCallback kind 17) goes on to the location.
                fragment.permissionLauncher.launch(LocationHelper.LOCATION_PERMISSIONS);
        }
    }

    /**
     * A name, a country and at least one type are required, and the coordinates must be valid
     * (empty is 0, no location). Each refused field shows its error; only a form without errors is
     * sent.
     */
    public static void save(PlaceEditFragment fragment) {
        PlaceEditBinding binding = fragment.binding;
        PlaceEditViewModel viewModel = fragment.viewModel;
        // Every check runs even after one fails, so all refused fields show their errors at once.
        boolean valid = true;
        String name = EditClickListeners.text(binding.name);
        // Each error is cleared before its check, so a field fixed since the last attempt loses
        // its old error.
        binding.nameLayout.setError(null);
        if (name.isEmpty()) {
            binding.nameLayout.setError(fragment.getString(R.string.field_required));
            valid = false;
        }
        binding.countryLayout.setError(null);
        // countryId stays 0 until a country is picked from the dropdown or loaded with the place.
        if (viewModel.countryId == 0) {
            binding.countryLayout.setError(fragment.getString(R.string.field_required));
            valid = false;
        }
        binding.typesLabel.setError(null);
        if (viewModel.typeSelection.isEmpty()) {
            binding.typesLabel.setError(fragment.getString(R.string.types_required));
            valid = false;
        }
        binding.latitudeLayout.setError(null);
        // parseCoordinate gets the field's layout and a limit of 90 for latitude or 180 for
        // longitude; a null return means the value was refused.
        Double latitude = fragment.parseCoordinate(binding.latitudeLayout, EditClickListeners.text(binding.latitude), 90);
        binding.longitudeLayout.setError(null);
        Double longitude = fragment.parseCoordinate(binding.longitudeLayout, EditClickListeners.text(binding.longitude), 180);
        // A null coordinate blocks the save by itself, apart from valid.
        if (!valid || latitude == null || longitude == null) {
            return;
        }
        // Place id 0 adds a new place; the address is sent as typed without a check; kind 4
        // receives the save result.
        viewModel.save(PlaceEditObserver.placeId(fragment), name, EditClickListeners.text(binding.address), latitude, longitude,
                new PlaceEditCallback(fragment, (byte) 4));
    }
}
