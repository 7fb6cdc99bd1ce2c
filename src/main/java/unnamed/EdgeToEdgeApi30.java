/*
 * Edge-to-edge for API 30 and up: inherits the API 29 bar set-up and replaces only the cutout
 * mode.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** API 30: the window draws into the display cutout on every edge. */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    public void applyTo(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
