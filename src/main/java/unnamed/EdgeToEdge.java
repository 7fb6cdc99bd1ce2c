/*
 * Shared edge-to-edge settings: a translucent white and a translucent dark scrim colour, and the
 * single implementation kept in impl.
 */
package unnamed;

import android.graphics.Color;

/** Edge-to-edge defaults: the navigation bar's scrims, and the implementation chosen once. */
public final class EdgeToEdge {
    public static final int defaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static EdgeToEdgeImpl impl;
}
