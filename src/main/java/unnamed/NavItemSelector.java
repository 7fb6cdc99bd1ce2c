/*
 * Registered as a NavController destination listener, it keeps the bottom bar's checked item in
 * step with navigation. Each change walks the menu in order and checks the first item whose id
 * RouteUtils.hasStopWithId matches against the destination. When none matches, the previously
 * checked item stays checked.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

/**
 * Checks the bottom-navigation item of the destination's hierarchy after each navigation, and
 * removes itself once the view is gone.
 */
public final class NavItemSelector implements NavController.OnDestinationChangedListener {
    /**
     * Weak, so the listener kept by the NavController does not keep the bar alive; after the bar
     * is collected, the next change unregisters this listener.
     */
    public final WeakReference<NavigationBarView> viewReference;
    public final NavController navController;

    public NavItemSelector(WeakReference<NavigationBarView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationBarView view = viewReference.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (RouteUtils.hasStopWithId(item.getItemId(), destination)) {
                item.setChecked(true);
                return;
            }
        }
    }
}
