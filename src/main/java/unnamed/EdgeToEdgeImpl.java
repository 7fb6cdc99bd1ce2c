/*
 * Base edge-to-edge behaviour, used below API 28 and extended by the API subclasses. setUp lays
 * the window out behind the bars and colours them; applyTo is left empty here.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Draws the window behind the system bars: bar colours from the styles, light or dark bar icons.
 * Below API 28 there is no display cutout to handle.
 */
public class EdgeToEdgeImpl {
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarDark, boolean navigationBarDark) {
        // Lets the content extend under the status and navigation bars instead of being inset by
        // the decor.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // A light appearance means dark icons, so it is chosen when the bar is not dark.
        controller.setAppearanceLightStatusBars(!statusBarDark);
        controller.setAppearanceLightNavigationBars(!navigationBarDark);
    }

    /** Lets the window use the display cutout area where the API allows. */
    public void applyTo(Window window) {
    }
}
