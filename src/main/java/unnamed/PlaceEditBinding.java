/*
 * Holds the views of the place edit form, so callbacks reach them by field. The text and dropdown
 * fields come in pairs with a TextInputLayout that shows each field's error, and typesLabel shows
 * the error for the types ChipGroup. busy and save switch together while a save runs, as
 * PlaceEditObserver kind 1 sets them. useLocation is enabled again by PlaceEditCallback.onAddress.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_place_edit.xml. */
public final class PlaceEditBinding {
    public final LinearLayout root;
    public final TextInputEditText address;
    /**
     * Visible only while the view model's busy value is true.
     */
    public final LinearProgressIndicator busy;
    public final Button cancel;
    public final MaterialAutoCompleteTextView country;
    /**
     * Shows the country error, which a pick from the dropdown clears.
     */
    public final TextInputLayout countryLayout;
    public final TextInputEditText latitude;
    /**
     * Gets the error from parseCoordinate when the latitude is refused.
     */
    public final TextInputLayout latitudeLayout;
    public final TextInputEditText longitude;
    public final TextInputLayout longitudeLayout;
    public final TextInputEditText name;
    /**
     * Shows the required-name error set by save.
     */
    public final TextInputLayout nameLayout;
    public final Button save;
    public final RequestHolder state;
    public final ChipGroup types;
    /**
     * Carries the error for the types because a ChipGroup has no error display of its own.
     */
    public final TextView typesLabel;
    /**
     * Enabled again when an address lookup ends, whether or not an address was found.
     */
    public final Button useLocation;

    public PlaceEditBinding(LinearLayout root, TextInputEditText address, LinearProgressIndicator busy, Button cancel,
            MaterialAutoCompleteTextView country, TextInputLayout countryLayout, TextInputEditText latitude,
            TextInputLayout latitudeLayout, TextInputEditText longitude, TextInputLayout longitudeLayout,
            TextInputEditText name, TextInputLayout nameLayout, Button save, RequestHolder state, ChipGroup types,
            TextView typesLabel, Button useLocation) {
        this.root = root;
        this.address = address;
        this.busy = busy;
        this.cancel = cancel;
        this.country = country;
        this.countryLayout = countryLayout;
        this.latitude = latitude;
        this.latitudeLayout = latitudeLayout;
        this.longitude = longitude;
        this.longitudeLayout = longitudeLayout;
        this.name = name;
        this.nameLayout = nameLayout;
        this.save = save;
        this.state = state;
        this.types = types;
        this.typesLabel = typesLabel;
        this.useLocation = useLocation;
    }
}
