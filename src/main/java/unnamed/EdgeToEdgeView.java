/*
 * A blank View whose only job is to rerun its controller after every configuration change, such as
 * a day/night switch, so the bar styling follows.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** The hidden marker in the window's decor: styles the bars again when the configuration changes. */
public final class EdgeToEdgeView extends View {
    public final EdgeToEdgeController controller;

    public EdgeToEdgeView(EdgeToEdgeController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.run();
    }
}
