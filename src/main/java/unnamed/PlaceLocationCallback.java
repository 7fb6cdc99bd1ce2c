/*
 * Receives the device location for the place form and writes it into the latitude and longitude
 * fields. It then starts a reverse geocode on its own thread, and the answer comes back on the
 * main looper through PlaceEditCallback kind 1.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;
import org.quatanor.beer_browser.R;

/**
 * The device location for the place form (kind 0): it fills the coordinates, and its address is
 * looked up in the background (ReverseGeocodeTask). No location is told and the button works
 * again.
 */
public final class PlaceLocationCallback implements Consumer<Location> {
    public final byte kind;
    public final PlaceEditFragment fragment;

    public PlaceLocationCallback(PlaceEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Location location) {
        // A null binding means the form's views are gone, so a late location is dropped.
        if (fragment.binding == null) {
            return;
        }
        // The button is turned on again here because no geocode will run to do it.
        if (location == null) {
            fragment.binding.useLocation.setEnabled(true);
            ((MainActivity) fragment.requireActivity()).showMessage(R.string.location_unavailable);
            return;
        }
        // String.valueOf gives Java's double text: 48.1372 becomes "48.1372", but a magnitude
        // below 0.001 prints in exponent form, such as 1.0E-4.
        fragment.binding.latitude.setText(String.valueOf(location.getLatitude()));
        fragment.binding.longitude.setText(String.valueOf(location.getLongitude()));
        // The address callback turns the button on again.
        new Thread(new ReverseGeocodeTask(fragment.viewModel.geocoder, location.getLatitude(),
                location.getLongitude(), new Handler(Looper.getMainLooper()), new PlaceEditCallback(fragment, (byte) 1)),
                "ReverseGeocode").start();
    }
}
