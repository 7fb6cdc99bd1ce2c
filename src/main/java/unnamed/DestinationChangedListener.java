/*
 * Updates the bars on every destination change. The destination id is checked against the
 * activity's two static id sets, and each bar is hidden when its set contains the id and shown
 * otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import org.quatanor.android.beerbrowser.MainActivity;

/**
 * Shows the app bar except on the start destinations (which draw their own top) and the bottom
 * navigation except on the detail destinations.
 */
public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public DestinationChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        // Both bars are set on every change, so returning to a destination outside the sets makes
        // a hidden bar visible again.
        activity.binding.appBar.setVisibility(
                MainActivity.noAppBarDestinations.contains(id) ? View.GONE : View.VISIBLE);
        activity.binding.bottomNav.setVisibility(
                MainActivity.noBottomNavDestinations.contains(id) ? View.GONE : View.VISIBLE);
    }
}
