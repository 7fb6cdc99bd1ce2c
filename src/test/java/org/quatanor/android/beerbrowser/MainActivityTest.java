/*
 * Checks MainActivity's navigation chrome on a launched activity: which destination it starts on,
 * how the bottom bar and app bar follow navigation, that the home buttons reach their screens, and
 * how requireSignIn behaves with and without a stored email. Every navigation step is followed by
 * app.idle() so that the destination has settled before it is asserted.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void startsOnHomeAndTheBottomBarFollowsNavigation() {
        MainActivity activity = app.launch();
        BottomNavigationView bottomNav = activity.binding.bottomNav;
        assertEquals(R.id.homeFragment, app.destination());
        // On home the app bar is hidden; it becomes visible once a list destination is shown.
        assertEquals(View.GONE, activity.binding.appBar.getVisibility());

        bottomNav.setSelectedItemId(R.id.beerListFragment);
        app.idle();
        assertEquals(R.id.beerListFragment, app.destination());
        assertTrue(bottomNav.getMenu().findItem(R.id.beerListFragment).isChecked());
        assertEquals(View.VISIBLE, activity.binding.appBar.getVisibility());

        // Up goes back from a detail to its list.
        activity.navController.navigate(R.id.beerDetailFragment);
        app.idle();
        assertTrue(activity.onSupportNavigateUp());
        app.idle();
        assertEquals(R.id.beerListFragment, app.destination());

        // The list was reached from home through the bottom bar, so Back returns home and the
        // bottom bar's checked item follows.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        assertEquals(R.id.homeFragment, app.destination());
        assertTrue(bottomNav.getMenu().findItem(R.id.homeFragment).isChecked());
    }

    @Test
    public void homeButtonsReachTheirDestinations() {
        MainActivity activity = app.launch();
        // Each pair is {button on home, destination it must open}.
        int[][] buttons = {
                {R.id.browseBeers, R.id.beerListFragment},
                {R.id.browsePlaces, R.id.placeListFragment},
                {R.id.search, R.id.searchFragment},
                {R.id.settings, R.id.settingsFragment},
        };
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            app.idle();
            assertEquals(button[1], app.destination());
            // Popping back to home without removing it makes every button press start from the
            // home screen.
            activity.navController.popBackStack(R.id.homeFragment, false);
            app.idle();
        }
        activity.findViewById(R.id.latestBeers).performClick();
        app.idle();
        assertEquals(R.id.beerListFragment, app.destination());
        // latestBeers opens the same beer list as browseBeers and differs only in the "order"
        // argument.
        assertEquals("latest", activity.navController.getCurrentBackStackEntry().getArguments().getString("order"));
    }

    @Test
    public void detailScreensHideTheBottomBar() {
        MainActivity activity = app.launch();
        activity.navController.navigate(R.id.searchFragment);
        app.idle();
        // Search is reached directly here, and the bottom bar is GONE there.
        assertEquals(View.GONE, activity.binding.bottomNav.getVisibility());
    }

    @Test
    public void requireSignInWithoutAnEmailAsksToSignIn() {
        MainActivity activity = app.launch();
        // A one-element array lets the lambda record that the action ran.
        boolean[] ran = {false};
        activity.requireSignIn(R.string.sign_in, () -> ran[0] = true);
        app.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(ran[0]);

        // commit() writes synchronously, so the second requireSignIn sees the email and runs the
        // action at once without idling.
        activity.getSharedPreferences("auth", 0).edit().putString("email", "alice@example.com").commit();
        activity.requireSignIn(R.string.sign_in, () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}
