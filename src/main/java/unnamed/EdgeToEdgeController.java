/*
 * A Runnable that styles the system bars of an activity's window through an EdgeToEdgeImpl, using
 * its two bar styles. EdgeToEdgeView runs it again on every configuration change.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Applies the bar styles to the activity's window for the current day or night mode. */
public final class EdgeToEdgeController implements Runnable {
    public final byte kind;
    public final EdgeToEdgeImpl impl;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final Activity activity;
    public final View view;

    public EdgeToEdgeController(EdgeToEdgeImpl impl, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
                                Activity activity, View view, byte kind) {
        this.kind = kind;
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // Darkness is read from the view's current resources on each run, so a switch to night
        // mode picks up the dark scrims and icons.
        impl.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view,
                statusBarStyle.isDark(view.getResources()), navigationBarStyle.isDark(view.getResources()));
    }
}
