/*
 * Builds each page request for the place list from the model's current query, filters and
 * location, and passes the answer to onLoaded.
 */
package unnamed;

import android.app.Application;
import android.location.Location;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

/**
 * The place list: query, type and country filters (0 for any) and the device location, with which
 * the places come nearest first with their distance.
 */
public class PlaceListViewModel extends ItemListViewModel {
    /** The screen's query argument is taken over once (see PlaceListFragment.onCreate). */
    public boolean queryInitialized;
    public String query;
    public int typeFilter;
    public int countryFilter;
    /** Null until the device location is known. */
    public Location location;

    public PlaceListViewModel(Application application) {
        super(application);
    }

    @Override
    public final void loadPage(int page) {
        // The primary API proxy is fetched from the application object on every call.
        ApiService api = (ApiService) ((BeerBrowserApp) appContext.getApplicationContext()).api.primary;
        // Without a location, both coordinates are sent as null, which the boxed Double allows, so
        // the request carries no position.
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        // The SelectorFunction of kind 4 sits between the answer and the callback, and the
        // callback casts what reaches it to LoadResult.
        CallRunner.run(api.fetchPlaces(query, typeFilter, countryFilter, latitude, longitude, page),
                new SelectorFunction((byte) 4), result -> onLoaded((LoadResult) result));
    }
}
