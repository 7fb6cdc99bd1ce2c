/*
 * Extends the API 28 set-up by switching the system's own bar contrast on or off after the bars
 * are styled.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** API 29: the system adds no contrast of its own to the status bar, or to a scrimmed nav bar. */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarDark, boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        // Example: a transparent navigation scrim (0) keeps the system's contrast on;
        // defaultDarkScrim is non-zero, so it turns the contrast off.
        window.setNavigationBarContrastEnforced(navigationBarStyle.getScrim(navigationBarDark) == 0);
    }
}
