/*
 * Answers the place screens' location needs. hasLocationPermission accepts either the fine or the
 * coarse permission. Without one, fetchLocation gives null at once. Otherwise it prefers the
 * newest cached fix of any enabled provider and, failing that, asks the network or GPS provider
 * for one new fix. The callback therefore runs either immediately or later on the main thread.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

/**
 * The app's device services: the location permission and the device location for the place
 * screens.
 */
public final class LocationHelper {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public final Context context;
    public final LocationManager locationManager;

    public LocationHelper(BeerBrowserApp app) {
        this.context = app.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Either the fine or the coarse location permission is enough. */
    public final boolean hasLocationPermission() {
        for (String permission : LOCATION_PERMISSIONS) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the newest last-known location to the callback, or else the first fix of a single
     * update from the first enabled provider; null when no provider can give one.
     */
    @SuppressWarnings("MissingPermission")
    public final void fetchLocation(Consumer<Location> callback) {
        if (!hasLocationPermission()) {
            callback.accept(null);
            return;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest time: given a ten-minute-old network fix and a
            // two-minute-old GPS fix, the GPS one wins.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callback.accept(best);
            return;
        }
        // Network is tried before GPS and only the first enabled one is asked; if neither is
        // enabled the callback gets null.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // A single update: the listener receives one fix on the main looper, and then the
                // request ends.
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.accept(location);
                    }
                }, Looper.getMainLooper());
                return;
            }
        }
        callback.accept(null);
    }

    /** Asked for after the permission was granted; the same fetch. */
    public final void requestLocation(Consumer<Location> callback) {
        fetchLocation(callback);
    }
}
