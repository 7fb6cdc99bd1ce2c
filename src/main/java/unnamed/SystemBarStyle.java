/*
 * Holds a light and a dark scrim colour together with a DarkModeDetector. Callers pass the current
 * resources to isDark and give the answer to getScrim.
 */
package unnamed;

import android.content.res.Resources;

/** A system bar's scrim colour by day and by night, and how the night is told. */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeDetector detector;

    public SystemBarStyle(int lightScrim, int darkScrim, DarkModeDetector detector) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detector = detector;
    }

    public final boolean isDark(Resources resources) {
        return detector.isDark(resources);
    }

    public final int getScrim(boolean dark) {
        // getScrim(true) returns darkScrim and getScrim(false) returns lightScrim.
        return dark ? darkScrim : lightScrim;
    }
}
