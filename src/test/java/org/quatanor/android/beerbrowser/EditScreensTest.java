/*
 * Drives the add-beer and add-place forms inside a launched MainActivity and checks both what the
 * server ends up storing and which fields the forms reject. Each test launches through the AppRule
 * field and signs in only when it needs to save. It then navigates to an edit destination and
 * waits until the form's type chip group holds a fixed number of chips, 7 for beers and 5 for
 * places, so that clicks by index land on real chips. Saved records are read back with synchronous
 * calls through the app's ApiService. The validation tests assert the error text and that
 * navigation stayed on the form.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.Locale;

import unnamed.ApiService;
import unnamed.AuthClient;

/** Adding a beer and a place, and the fields the forms refuse. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditScreensTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The NavHostFragment registered under navHost keeps the visible destination fragment as the
     * primary navigation fragment of its child manager, so this returns whatever screen is
     * showing; callers cast it to the form type they expect.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The callback passed to signIn is ignored, so the wait for the "auth" preferences to hold an
     * email is what guarantees sign-in has finished before the test continues.
     */
    private void signIn(MainActivity activity) {
        AuthClient.account = "alice@example.com";
        activity.signIn(ok -> { });
        app.await(() -> activity.getSharedPreferences("auth", 0).getString("email", null) != null);
    }

    /** Chooses the dropdown item with this name, as a tap on it does. */
    private static void choose(AutoCompleteTextView dropdown, String name) {
        // Scans from position 0, comparing each adapter item's toString with the name; there is no
        // bound, so the name must be present in the adapter.
        int position = 0;
        while (!name.equals(dropdown.getAdapter().getItem(position).toString())) {
            position++;
        }
        // Invokes the listener directly with null parent and view and the position doubling as the
        // id, so only those two values reach the form.
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    private static ApiService api(MainActivity activity) {
        // Reads the api holder of the application and casts its primary field to ApiService, the
        // client the tests use to check server state after a save.
        return (ApiService) ((BeerBrowserApp) activity.getApplication()).api.primary;
    }

    private BeerEditFragment openBeerForm(MainActivity activity) {
        // The barcode passed in the arguments is the one the form later shows in its barcode field
        // and stores with the beer.
        activity.navController.navigate(R.id.beerEditFragment, BeerEditFragment.newArguments(0, activity, "4001234567890"));
        app.idle();
        BeerEditFragment form = (BeerEditFragment) current(activity);
        // Waits for the seven type chips; clicking by index before they exist would click nothing.
        app.await(() -> form.binding.types.getChildCount() == 7);
        return form;
    }

    private PlaceEditFragment openPlaceForm(MainActivity activity) {
        activity.navController.navigate(R.id.placeEditFragment);
        app.idle();
        PlaceEditFragment form = (PlaceEditFragment) current(activity);
        app.await(() -> form.binding.types.getChildCount() == 5);
        return form;
    }

    @Test
    public void addedBeerIsStoredAndItsDetailOpens() throws Exception {
        MainActivity activity = app.launch();
        signIn(activity);
        BeerEditFragment form = openBeerForm(activity);
        assertEquals("Add beer", activity.getSupportActionBar().getTitle().toString());
        assertEquals("4001234567890", form.binding.barcode.getText().toString());
        form.binding.name.setText("Test Lager");
        ChipGroup types = form.binding.types;
        // Chips 0 and 1 are expected to come back as Lager and Pilsner in that order; no package
        // is chosen, so the stored Bottle comes from the form itself.
        types.getChildAt(0).performClick();
        types.getChildAt(1).performClick();
        choose(form.binding.country, "Germany");
        form.binding.abv.setText("5.2");
        form.binding.save.performClick();
        app.await(() -> app.destination() == R.id.beerDetailFragment);
        // The stub server assigns id 7 to this new beer, and the same id is reused for the fetch
        // below.
        assertEquals(7, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));

        // execute() runs the request on the test thread, so the body is available at once without
        // idling.
        Beer beer = api(activity).fetchBeer(7).execute().body().beer;
        assertEquals("Test Lager", beer.name);
        assertEquals("Lager", beer.types.get(0).name);
        assertEquals("Pilsner", beer.types.get(1).name);
        assertEquals("Germany", beer.country.name);
        assertEquals("Bottle", beer.beerPackage.name);
        // A delta of 0 demands the exact double that was parsed from "5.2".
        assertEquals(5.2, beer.abv, 0);
        assertEquals("4001234567890", beer.barcode);
    }

    @Test
    public void emptyNameIsRefusedOnTheField() {
        MainActivity activity = app.launch();
        BeerEditFragment form = openBeerForm(activity);
        form.binding.types.getChildAt(0).performClick();
        choose(form.binding.country, "Belgium");
        form.binding.save.performClick();
        app.idle();
        assertEquals("Required", form.binding.nameLayout.getError().toString());
        // The country was chosen, so only the name field may carry an error.
        assertEquals(null, form.binding.countryLayout.getError());
        assertEquals(R.id.beerEditFragment, app.destination());
    }

    @Test
    public void placeFilledFromTheLocationIsStoredWithItsAddress() throws Exception {
        // Permissions and the last known GPS location are set on the application before launch, so
        // they are already in place when the place form asks for them.
        shadowOf(activityApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(50.0875);
        location.setLongitude(14.4214);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = activityApp().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MainActivity activity = app.launch();
        signIn(activity);
        PlaceEditFragment form = openPlaceForm(activity);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Old Town Square 1");
        address.setAddressLine(1, "Prague");
        // The geocoder shadow returns this one address whatever coordinates are looked up.
        shadowOf(form.viewModel.geocoder).setFromLocation(List.of(address));

        form.binding.name.setText("Square Tap");
        form.binding.types.getChildAt(0).performClick();
        choose(form.binding.country, "Czechia");
        Button useLocation = form.binding.useLocation;
        useLocation.performClick();
        // Waits for both the button to be enabled again and the address to be filled, so the
        // lookup has fully completed before the fields are read.
        app.await(() -> useLocation.isEnabled() && form.binding.address.getText().length() > 0);
        assertEquals("50.0875", form.binding.latitude.getText().toString());
        // The two address lines are joined with ", " into a single field value.
        assertEquals("Old Town Square 1, Prague", form.binding.address.getText().toString());
        form.binding.save.performClick();
        // Saving a place returns to home, whereas saving a beer opened its detail screen.
        app.await(() -> app.destination() == R.id.homeFragment);

        // The new place gets id 5 on the stub server.
        Place place = api(activity).fetchPlace(5).execute().body().place;
        assertEquals("Square Tap", place.name);
        assertEquals("Old Town Square 1, Prague", place.address);
        assertEquals(14.4214, place.longitude, 0);
        assertEquals("Bar", place.types.get(0).name);
    }

    @Test
    public void outOfRangeCoordinateShowsTheError() {
        MainActivity activity = app.launch();
        PlaceEditFragment form = openPlaceForm(activity);
        form.binding.name.setText("Far Away");
        form.binding.latitude.setText("90.5");
        form.binding.longitude.setText("-180");
        form.binding.save.performClick();
        app.idle();
        assertEquals("Not a valid coordinate", form.binding.latitudeLayout.getError().toString());
        assertEquals(null, form.binding.longitudeLayout.getError());
        assertEquals(R.id.placeEditFragment, app.destination());
    }

    /**
     * Robolectric's application exists before any activity is launched, so the shadows can be
     * configured ahead of app.launch().
     */
    private static android.app.Application activityApp() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
