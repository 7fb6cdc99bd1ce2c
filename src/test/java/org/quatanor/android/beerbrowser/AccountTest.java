/*
 * Robolectric tests that drive MainActivity against the stub server. They cover sign-in, the
 * account screen's lists, sign-out and the settings screen. Each test launches through AppRule,
 * reaches a screen with screen, and waits with app.await. signedInAccount is the shared setup: it
 * sets AuthClient.account before the click, so the sign-in returns that account, then waits for
 * the name and a successful LoadResult. Later steps change the server, by marking a beer mine or
 * stopping it, and pause and resume the activity to make the screen load again.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.ui.account.AccountFragment;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.StubServer;
import unnamed.ApiService;
import unnamed.AuthClient;
import unnamed.LoadResult;
import unnamed.UpdateChecker;

/** Sign-in, the account screen and the settings, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {
    @Rule
    public AppRule app = new AppRule();

    private MainActivity activity;

    /**
     * Navigates, runs the pending main-looper work so the navigation completes, then returns the
     * nav host's primary fragment, which is the destination just opened.
     */
    private Fragment screen(int destination) {
        activity.navController.navigate(destination);
        app.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Account screen, signed in with the sign-in button as the given account. */
    private AccountFragment signedInAccount(String email) {
        AuthClient.account = email;
        activity = app.launch();
        AccountFragment account = (AccountFragment) screen(R.id.accountFragment);
        View root = account.requireView();
        // The sign-in button's text shows the screen starts signed out.
        assertTrue(AppRule.showsText(root, "Sign in"));
        root.findViewById(R.id.signIn).performClick();
        // Waiting for a successful result as well as the e-mail keeps callers from reading list
        // counts before the lists have loaded.
        app.await(() -> AppRule.showsText(root, email) && account.viewModel.result.getValue() != null
                && ((LoadResult) account.viewModel.result.getValue()).isSuccess());
        return account;
    }

    @Test
    public void signingInShowsTheAccountWithItsBeersAndPlacesFromTheServer() throws Exception {
        AccountFragment account = signedInAccount("alice@example.com");
        View root = account.requireView();
        app.await(() -> AppRule.showsText(root, "Harbour Pils") && AppRule.showsText(root, "Hop Harvest IPA"));
        assertFalse(AppRule.showsText(root, "Sign in"));
        // This account has two beers and one place on the stub server.
        assertEquals(2, account.beersHolder.getItemCount());
        assertEquals(1, account.placesHolder.getItemCount());

        // Back on the screen, the lists come again from the server.
        ((ApiService) ((BeerBrowserApp) activity.getApplication()).api.primary).setBeerMine(2, true).execute();
        // Pause then resume makes the screen load again. The count going from 2 to 3 shows the
        // list came from the server.
        app.controller.pause().resume();
        app.await(() -> account.beersHolder.getItemCount() == 3);

        // A failed reload keeps the lists and says why.
        StubServer.stop();
        app.controller.pause().resume();
        app.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(account.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        // Still 3: the failed load did not clear what was shown.
        assertEquals(3, account.beersHolder.getItemCount());

        // An item opens its detail.
        RecyclerView beers = (RecyclerView) account.sectionViews[0].list;
        beers.getChildAt(0).performClick();
        app.idle();
        assertEquals(R.id.beerDetailFragment, app.destination());
    }

    @Test
    public void anAccountWithoutBeersShowsTheEmptyMessage() {
        AccountFragment account = signedInAccount("carol@example.com");
        // An account with no beers gets the empty-list text instead of rows.
        assertTrue(AppRule.showsText(account.requireView(), account.getString(R.string.empty_my_beers)));
    }

    @Test
    public void signingOutEmptiesTheAccount() {
        AccountFragment account = signedInAccount("alice@example.com");
        View root = account.requireView();
        // Sign-out through the options menu must clear the shown account, the e-mail stored in the
        // "auth" preferences and the in-memory token.
        shadowOf(activity).clickMenuItem(R.id.signOut);
        app.await(() -> AppRule.showsText(root, "Sign in") && account.beersHolder.getItemCount() == 0);
        assertFalse(AppRule.showsText(root, "alice@example.com"));
        assertNull(activity.getSharedPreferences("auth", 0).getString("email", null));
        assertNull(((BeerBrowserApp) activity.getApplication()).container.accessToken);
    }

    @Test
    public void aRefusedSignInShowsTheMessage() {
        // AuthClient.account is still null from AppRule.before, so the sign-in is refused.
        activity = app.launch();
        AccountFragment account = (AccountFragment) screen(R.id.accountFragment);
        account.requireView().findViewById(R.id.signIn).performClick();
        // Searching the decor view finds the message wherever in the window it is shown.
        app.await(() -> AppRule.showsText(activity.getWindow().getDecorView(), "Sign-in failed"));
        // After a refusal the screen still offers sign-in.
        assertTrue(AppRule.showsText(account.requireView(), "Sign in"));
    }

    @Test
    public void settingsFollowTheAccountCheckForUpdatesAndOpenTheWebsite() {
        AuthClient.account = "alice@example.com";
        activity = app.launch();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen(R.id.settingsFragment);
        Preference account = settings.findPreference("account");
        assertEquals("Not signed in", account.getSummary().toString());
        // With an account set, the first click signs in and the summary becomes the e-mail. The
        // title then reads "Sign out", and a second click signs out.
        account.performClick();
        app.await(() -> "alice@example.com".contentEquals(account.getSummary()));
        assertEquals("Sign out", account.getTitle().toString());
        account.performClick();
        app.await(() -> "Not signed in".contentEquals(account.getSummary()));

        Preference update = settings.findPreference("check_update");
        assertEquals("Version 2.0", update.getSummary().toString());
        // StubServer.setUpdate sets what the server offers. The check below is expected to report
        // up to date rather than start an install.
        StubServer.setUpdate(1, "1.0", new byte[1]);
        // If a check is still running, a click would get result 1 (already running) instead of an
        // answer, so the test waits for the flag to clear.
        app.await(() -> !UpdateChecker.updateInProgress.get());
        update.performClick();
        app.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("up to date"));

        // The website preference must start an ACTION_VIEW intent for the site's address.
        settings.findPreference("website").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app.example/", intent.getDataString());
    }
}
