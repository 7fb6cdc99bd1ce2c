/*
 * onActivityResult reads the authorization result from the returned intent with a new AuthManager
 * client, and handleAuthResult reports to AuthResultHandler kind 4, which forwards to
 * MainActivity.onSignInResult. Any exception along the way reports FALSE to the same handler.
 */
package unnamed;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.NavigationBarView;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.MainActivity;

/**
 * MainActivity's callbacks: the result of the sign-in screen that an authorization needed, and a
 * reselected bottom-navigation tab, which goes back to that tab's start.
 */
public final class ActivityCallback implements ActivityResultCallback<ActivityResult>,
        NavigationBarView.OnItemReselectedListener {
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        AuthManager container = ((BeerBrowserApp) activity.getApplicationContext()).container;
        AuthResultHandler handler = new AuthResultHandler(activity, (byte) 4);
        try {
            container.handleAuthResult(container.createClient().getAuthorizationResultFromIntent(result.getData()), handler);
        } catch (Exception e) {
            // Covers a failure in createClient, in reading the intent or in handleAuthResult
            // itself, so the activity always hears an outcome.
            handler.accept(Boolean.FALSE);
        }
    }

    @Override
    public final void onNavigationItemReselected(MenuItem item) {
        // With inclusive false, the destination whose id equals the menu item's id stays and
        // everything above it is popped. This needs the tab ids to match destination ids.
        activity.navController.popBackStack(item.getItemId(), false);
    }
}
