/*
 * Tests the beer and place lists: their filter chips, the query chip, empty and error states,
 * navigation from rows and the menu, location-based ordering, and paging. All tests in a method
 * share one MainActivity, which open launches lazily and then navigates with optional query
 * arguments. Contents are read through the adapter's differ list mapped by its presenter, so
 * assertions see exactly the rows the list holds after diffing, and every load is awaited. Some
 * tests first change the stub server by stopping it or posting beers over HTTP, and the list then
 * reflects that change.
 */
package org.quatanor.android.beerbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.AppRule;
import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.beers.BeerListFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceListFragment;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import unnamed.AuthClient;
import unnamed.CodeScannerClient;
import unnamed.ItemListFragment;
import unnamed.ItemPresenter;

/** The beer and place lists, their filter chips and paging. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ListsTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by the first open, or launched by the test itself when it must act before any list
     * opens.
     */
    MainActivity activity;

    /**
     * Passes a "query" argument only when one is given; a null bundle opens the list unfiltered.
     */
    ItemListFragment<?> open(int destination, String query) {
        if (activity == null) {
            activity = app.launch();
        }
        Bundle args = null;
        if (query != null) {
            args = new Bundle();
            args.putString("query", query);
        }
        activity.navigateTo(destination, args);
        app.idle();
        return current();
    }

    ItemListFragment<?> current() {
        return (ItemListFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<String> names(ItemListFragment<?> list) {
        ItemPresenter presenter = list.adapter.presenter;
        // The differ's readOnlyList is the list currently submitted to the adapter, and each item
        // is named through the adapter's own presenter.
        return ((List<?>) list.adapter.differ.readOnlyList).stream().map(presenter::getName).collect(Collectors.toList());
    }

    /** Taps the chip and picks the named entry of its choice. */
    void choose(Chip chip, String entry) {
        // The chip opens a single-choice dialog; the latest shown dialog supplies the list of
        // entries, and a missing entry fails with an AssertionError.
        chip.performClick();
        app.idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (entry.equals(choices.getItemAtPosition(i).toString())) {
                choices.performItemClick(null, i, i);
                app.idle();
                return;
            }
        }
        throw new AssertionError("no choice " + entry);
    }

    @Test
    public void beerTypeChipFiltersTheListAndAllClearsIt() {
        ItemListFragment<?> list = open(R.id.beerListFragment, null);
        // Six beers in total when nothing is filtered.
        app.await(() -> names(list).size() == 6);
        // A browsed row has no remove button, so no word for it either.
        assertFalse(AppRule.showsText(list.requireView(), "Remove"));
        Chip type = list.binding.typeChip;
        // Waits for the type options to load so that the chip's dialog has entries to choose from.
        app.await(() -> !((BeerListFragment) list).filterOptions.types.isEmpty());
        choose(type, "Stout");
        app.await(() -> names(list).equals(List.of("Lantern Stout")));
        // A chosen type is shown as "Type: <name>" with the chip checked; choosing All restores
        // the plain label and unchecks it.
        assertEquals("Type: Stout", type.getText().toString());
        assertTrue(type.isChecked());

        choose(type, "All");
        app.await(() -> names(list).size() == 6);
        assertEquals("Type", type.getText().toString());
        assertFalse(type.isChecked());
    }

    @Test
    public void placeCountryChipFiltersThePlaces() {
        ItemListFragment<?> list = open(R.id.placeListFragment, null);
        // Waits for both the four places and the country labels before opening the country chip.
        app.await(() -> names(list).size() == 4 && !((PlaceListFragment) list).filterLabels.countries.isEmpty());
        choose(list.binding.countryChip, "Germany");
        app.await(() -> names(list).equals(List.of("Bottle Corner", "The Copper Tap")));
        assertEquals("Country: Germany", list.binding.countryChip.getText().toString());
        assertTrue(list.binding.countryChip.isChecked());
    }

    @Test
    public void queryWithoutMatchShowsTheEmptyMessage() {
        // The query passed at open time filters the list, and the chip shows it inside curly
        // quotes.
        ItemListFragment<?> list = open(R.id.placeListFragment, "zzz");
        TextView message = list.binding.state.message;
        app.await(() -> message.isShown() && message.getText().toString().equals("No places found"));
        assertTrue(names(list).isEmpty());
        assertEquals("\u201czzz\u201d", list.binding.queryChip.getText().toString());
    }

    @Test
    public void noServerShowsTheNetworkErrorWithRetry() {
        activity = app.launch();
        // The server is stopped after launch but before the list opens, so the list's load fails
        // and the network error with a retry button appears.
        StubServer.stop();
        ItemListFragment<?> list = open(R.id.beerListFragment, null);
        TextView message = list.binding.state.message;
        app.await(() -> message.isShown() && message.getText().toString().equals(activity.getString(R.string.error_network)));
        assertTrue(list.binding.state.retry.isShown());
    }

    @Test
    public void queryChipShowsForThreeCharactersAfterTrimming() {
        // " ab " trims to two characters: it still filters down to Abbey Dubbel, but the chip
        // stays hidden; " cor " trims to three and shows the chip.
        ItemListFragment<?> beers = open(R.id.beerListFragment, " ab ");
        app.await(() -> names(beers).equals(List.of("Abbey Dubbel")));
        assertEquals(View.GONE, beers.binding.queryChip.getVisibility());

        ItemListFragment<?> places = open(R.id.placeListFragment, " cor ");
        app.await(() -> names(places).equals(List.of("Bottle Corner")));
        assertEquals(View.VISIBLE, places.binding.queryChip.getVisibility());
        assertEquals("\u201ccor\u201d", places.binding.queryChip.getText().toString());
        // The close icon clears the query.
        places.binding.queryChip.performCloseIconClick();
        app.await(() -> names(places).size() == 4);
        assertEquals(View.GONE, places.binding.queryChip.getVisibility());
    }

    @Test
    public void rowScanAndAddButtonOpenTheirScreens() {
        ItemListFragment<?> list = open(R.id.beerListFragment, null);
        app.await(() -> names(list).size() == 6 && list.binding.list.getChildCount() > 0);
        // The first row of the default order is beer 2, and tapping it opens its detail.
        list.binding.list.getChildAt(0).performClick();
        app.idle();
        assertEquals(R.id.beerDetailFragment, app.destination());
        assertEquals(2, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));

        // The scanner code is set before the menu tap; the scanned barcode resolves to beer 5.
        CodeScannerClient.setCode("5000000000044");
        activity.navController.popBackStack();
        app.idle();
        shadowOf(activity).clickMenuItem(R.id.scan);
        app.await(() -> app.destination() == R.id.beerDetailFragment);
        assertEquals(5, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));

        AuthClient.account = "alice@example.com";
        activity.signIn(ok -> { });
        app.await(() -> activity.getSharedPreferences("auth", 0).getString("email", null) != null);
        activity.navController.popBackStack();
        app.idle();
        // The fragment is looked up again after the back stack pops rather than reusing the
        // earlier reference, and the FAB opens the add form once signed in.
        current().binding.fab.performClick();
        app.idle();
        assertEquals(R.id.beerEditFragment, app.destination());
        assertEquals("Add beer", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void locationIsAskedForOnceAndGivesTheDistance() {
        ItemListFragment<?> list = open(R.id.placeListFragment, null);
        app.await(() -> names(list).size() == 4);
        // Opening the place list requests the location permission; after leaving and reopening,
        // the last request is the same object, so it was not asked again.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        activity.navigateTo(R.id.homeFragment, null);
        app.idle();
        open(R.id.placeListFragment, null);
        app.idle();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // Granted, with a device location near Munich: nearest first, with the distance.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2);
        here.setLongitude(11.6);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = activity.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The location is simulated and the list is reopened from home, so it loads again using
        // the now granted permission.
        shadowOf(locations).simulateLocation(here);
        activity.navigateTo(R.id.homeFragment, null);
        app.idle();
        ItemListFragment<?> near = open(R.id.placeListFragment, null);
        app.await(() -> names(near).equals(List.of("Bottle Corner", "The Copper Tap", "Canal Brewery", "Harbour Inn")));
        // A row's subtitle joins type, country and distance with middle dots; 7.2 km is the
        // distance from the simulated location.
        app.await(() -> AppRule.showsText(near.binding.list, "Shop \u00b7 Germany \u00b7 7.2 km"));
    }

    @Test
    public void latestOrderLoadsTheNextPageAtTheEnd() throws Exception {
        // Six beers are added straight on the stub server with a bearer token, before the app is
        // launched.
        String token = StubServer.issueToken("bob@example.com");
        for (int i = 1; i <= 6; i++) {
            HttpURLConnection post = (HttpURLConnection) new URL(StubServer.url() + "/api/beers").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Authorization", "Bearer " + token);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Form fields: id=0 for a new beer, type 1, country 3, and the name "New i", where "+"
            // decodes to a space.
            post.getOutputStream().write(("id=0&types=1&country=3&name=New+" + i).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, post.getResponseCode());
        }
        ItemListFragment<?> list = open(R.id.beerListFragment, null);
        // Six seeded beers plus six new ones make 12, but the first page holds only 10.
        app.await(() -> names(list).size() == 10);
        list.binding.latestChip.performClick();
        // Latest order lists the newest first, so New 6 leads and the page is still 10 long.
        app.await(() -> names(list).get(0).equals("New 6"));
        assertTrue(list.binding.latestChip.isChecked());
        assertEquals(10, names(list).size());

        RecyclerView rows = list.binding.list;
        // Scrolling far past the end reaches the footer, which loads the next page and brings in
        // the remaining 2.
        rows.scrollBy(0, 100000);
        app.await(() -> names(list).size() == 12);
        assertEquals(List.of("New 6", "New 5", "New 4", "New 3", "New 2", "New 1", "Pale Pony", "Lantern Stout",
                "Wheat Cloud", "Hop Harvest IPA", "Abbey Dubbel", "Harbour Pils"), names(list));
        // The last page was short: no footer row any more.
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
