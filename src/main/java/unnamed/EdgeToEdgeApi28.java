/*
 * Edge-to-edge for API 28 and up: keeps the base bar set-up and sets the window's cutout mode.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** API 28: the window may also draw into the display cutout along the short edges. */
public class EdgeToEdgeApi28 extends EdgeToEdgeImpl {
    @Override
    public void applyTo(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
