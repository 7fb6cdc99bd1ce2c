/*
 * Each click navigates the stored controller by destination id. Any kind other than 0 opens
 * settings, not only kind 1.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;

import org.quatanor.beer_browser.R;

/** Kind 0 opens Search, kind 1 the settings. */
public final class NavClickListener implements View.OnClickListener {
    public final byte kind;
    public final NavController navController;

    public NavClickListener(NavController navController, byte kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final void onClick(View view) {
        navController.navigate(kind == 0 ? R.id.searchFragment : R.id.settingsFragment);
    }
}
