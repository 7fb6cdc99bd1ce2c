/*
 * Tests the beer detail, the place detail and the gallery against the stub server. open reaches a
 * screen through MainActivity.navigateTo and waits for the item's name. signIn writes the account
 * straight into AuthManager instead of using the sign-in flow. awaitServer polls the server over
 * HTTP, so a test checks that a tap changed the server's state and not just the screen. facts
 * reads the shown rows into a label-to-value map for comparison.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import unnamed.AuthClient;
import unnamed.AuthManager;

/** Beer detail, place detail and the gallery. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DetailsTest {
    private static final String BOB = "bob@example.com";

    @Rule
    public AppRule app = new AppRule();

    private MainActivity activity;

    /** Opens a detail screen as another screen does and waits for its item. */
    private void open(int destination, String key, int id, String name) {
        // The activity is launched only on first use, so a test can sign in before opening, or
        // open several screens, on one activity.
        if (activity == null) {
            activity = app.launch();
        }
        Bundle args = new Bundle();
        args.putInt(key, id);
        activity.navigateTo(destination, args);
        // Waiting for the name shows the item has loaded, not just that the screen opened.
        app.await(() -> AppRule.showsText(activity.findViewById(R.id.content), name));
    }

    /** Signs in as AuthManager keeps an account: the e-mail in the "auth" preferences, a token the server issued. */
    private void signIn(String email) {
        AuthManager auth = ((BeerBrowserApp) activity.getApplication()).container;
        // commit writes synchronously, unlike apply, so the e-mail is stored before the next step
        // reads it.
        auth.preferences.edit().putString("email", email).commit();
        auth.accessToken = StubServer.issueToken(email);
        auth.tokenTimestamp = System.currentTimeMillis();
    }

    /** Waits until the beer as the server now sends it to the user meets the condition. */
    private void awaitServer(int beerId, String email, Predicate<Beer> condition) {
        app.await(() -> {
            try {
                // Each poll makes a new request with a token for that user, so per-user fields
                // such as mine and userVote are that user's values.
                HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.url() + "/api/beers/" + beerId).openConnection();
                connection.setRequestProperty("Authorization", "Bearer " + StubServer.issueToken(email));
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // The response body is parsed as JSON into ApiResponse, and the condition is
                    // tested on the beer inside it.
                    return condition.test(new Gson().fromJson(reader, ApiResponse.class).beer);
                }
            } catch (java.io.IOException e) {
                // An I/O failure ends the wait at once as a test failure instead of being retried.
                throw new AssertionError(e);
            }
        });
    }

    /** The facts shown, label to value. */
    private Map<String, String> facts() {
        LinearLayout facts = activity.findViewById(R.id.facts);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < facts.getChildCount(); i++) {
            View row = facts.getChildAt(i);
            // The label text is the key, so two rows with the same label would keep only the last
            // value.
            shown.put(((TextView) row.findViewById(R.id.factLabel)).getText().toString(),
                    ((TextView) row.findViewById(R.id.factValue)).getText().toString());
        }
        return shown;
    }

    @Test
    public void beerDetailShowsTheServersFacts() {
        // Alice owns this beer.
        activity = app.launch();
        // Signed in before the screen opens, so the first load already has an account.
        signIn("alice@example.com");
        open(R.id.beerDetailFragment, "beerId", 1, "Harbour Pils");
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Type", "Lager, Pilsner");
        expected.put("Country", "Germany");
        expected.put("Package", "Bottle");
        expected.put("Contents", "500 ml");
        expected.put("Alcohol", "4.8 %");
        expected.put("Ingredients", "Barley malt, Hops, Yeast");
        expected.put("Barcode", "4006000000011");
        // Map.equals ignores order, so this checks each label and value but not the order of the
        // rows.
        assertEquals(expected, facts());
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.ratingValue)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pictures).getVisibility());
        // Hidden because this beer already has a barcode.
        assertEquals(View.GONE, activity.findViewById(R.id.chipBarcode).getVisibility());

        // The links chip opens the beer's places and passes the same beerId.
        activity.findViewById(R.id.chipLinks).performClick();
        app.idle();
        assertEquals(R.id.beerPlacesFragment, app.destination());
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));

        // Going back returns to the detail before the edit chip is clicked.
        activity.navController.popBackStack();
        app.idle();
        activity.findViewById(R.id.chipEdit).performClick();
        app.idle();
        assertEquals(R.id.beerEditFragment, app.destination());
        assertEquals("Edit beer", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void emptyFactsAreHiddenAndAWholeAbvHasNoDecimals() {
        // Wheat Cloud has no barcode: no fact, but the button to add one.
        open(R.id.beerDetailFragment, "beerId", 4, "Wheat Cloud");
        assertFalse(facts().containsKey("Barcode"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chipBarcode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chipEdit).getVisibility());
        // One picture or none: no pictures strip.
        assertEquals(View.GONE, activity.findViewById(R.id.pictures).getVisibility());

        open(R.id.beerDetailFragment, "beerId", 2, "Abbey Dubbel");
        // A whole ABV of 7 shows as "7 %", while 4.8 keeps its decimal.
        assertEquals("7 %", facts().get("Alcohol"));
    }

    @Test
    public void myBeersAndTheVoteChangeTheServersState() {
        open(R.id.beerDetailFragment, "beerId", 2, "Abbey Dubbel");
        Chip mine = activity.findViewById(R.id.chipMine);
        // Signed out at this point, so the chip offers to add the beer.
        assertEquals("Add to my beers", mine.getText().toString());
        // Signed out, the tap asks to sign in; the dialog's button signs in and then adds the beer.
        AuthClient.account = BOB;
        mine.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server itself is checked, because the chip alone could show a change that was never
        // stored.
        awaitServer(2, BOB, beer -> beer.mine);
        app.await(() -> mine.isChecked() && "In my beers".contentEquals(mine.getText()));
        // A second tap takes it back off.
        mine.performClick();
        awaitServer(2, BOB, beer -> !beer.mine);
        app.await(() -> !mine.isChecked());

        RatingBar yourRating = activity.findViewById(R.id.yourRating);
        // setRating reports fromUser false, so the listener is called again by hand with true, as
        // a touch would call it.
        yourRating.setRating(3);
        yourRating.getOnRatingBarChangeListener().onRatingChanged(yourRating, 3, true);
        awaitServer(2, BOB, beer -> beer.userVote == 3);
    }

    @Test
    public void theGalleryShowsTwoPicturesAndKeepsTheVotes() {
        open(R.id.beerDetailFragment, "beerId", 1, "Harbour Pils");
        signIn(BOB);
        // A tap on the detail's image opens the gallery.
        activity.findViewById(R.id.image).performClick();
        app.idle();
        assertEquals(R.id.galleryFragment, app.destination());
        TextView position = activity.findViewById(R.id.position);
        // The position text is the index plus 1 over the picture count.
        app.await(() -> "1 / 2".contentEquals(position.getText()));
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        app.idle();
        assertEquals("2 / 2", position.getText().toString());

        MaterialButton like = activity.findViewById(R.id.like);
        MaterialButton report = activity.findViewById(R.id.report);
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        like.performClick();
        // Votes apply to picture index 1, the one the pager now shows.
        awaitServer(1, BOB, beer -> beer.pictures.get(1).yourVote == 1);
        // Each tap waits for the app to show the server's answer to the one before.
        app.await(() -> ((Picture) gallery.pictures.get(1)).yourVote == 1);
        assertTrue(like.isChecked());
        // The word on the unchosen button is light on the black gallery.
        assertTrue(Color.red(report.getCurrentTextColor()) > 0xC0);
        // Report takes the like's place; unchecking it takes the vote back.
        report.performClick();
        awaitServer(1, BOB, beer -> beer.pictures.get(1).yourVote == -1);
        app.await(() -> ((Picture) gallery.pictures.get(1)).yourVote == -1);
        // A second click unchecks the report and leaves no button checked, which VoteListener
        // sends as vote 0.
        report.performClick();
        awaitServer(1, BOB, beer -> beer.pictures.get(1).yourVote == 0);
    }

    @Test
    public void aChosenPictureIsEncodedAndUploaded() throws Exception {
        open(R.id.beerDetailFragment, "beerId", 4, "Wheat Cloud");
        signIn(BOB);
        // A small JPEG written to the cache directory is the file the pick result will point at.
        File file = new File(activity.getCacheDir(), "chosen.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No camera here: the device's pictures open directly.
        activity.findViewById(R.id.chipPicture).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The app starts the pick for a result, so the intent comes from the for-result queue.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // RESULT_OK with a file Uri acts as the user's choice. The upload shows as one picture on
        // the server, where the beer had none.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitServer(4, BOB, beer -> beer.pictures.size() == 1);
    }

    @Test
    public void placeDetailShowsItsFacts() {
        open(R.id.placeDetailFragment, "placeId", 1, "The Copper Tap");
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Type", "Bar, Pub");
        expected.put("Country", "Germany");
        expected.put("Address", "Torstrasse 1, Berlin");
        assertEquals(expected, facts());
        assertEquals("Add to my places", ((Chip) activity.findViewById(R.id.chipMine)).getText().toString());

        activity.findViewById(R.id.chipMap).performClick();
        // The map intent is a geo: Uri with six-decimal coordinates and the name as its label,
        // with the space encoded as %20.
        assertEquals("geo:52.520000,13.405000?q=52.520000,13.405000(The%20Copper%20Tap)",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        // On a place, the links chip leads to its beers.
        activity.findViewById(R.id.chipLinks).performClick();
        app.idle();
        assertEquals(R.id.placeBeersFragment, app.destination());

        // Back on the place, its menu's "edit" opens the place's edit screen.
        activity.navController.popBackStack();
        app.idle();
        signIn(BOB);
        // performIdentifierAction runs the menu item's action by id without opening the menu.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.detailEdit, 0);
        app.idle();
        assertEquals(R.id.placeEditFragment, app.destination());
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("placeId"));
    }
}
