/*
 * Prints the visible text of a freshly launched MainActivity: it launches through AppRule, prints
 * the label of the current navigation destination, then walks the window's decor view.
 */
package org.quatanor.android.beerbrowser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start command (README): starts the stub server and launches MainActivity under Robolectric,
 * Android's stand-in here, then prints the texts on the screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launch {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launch() {
        MainActivity activity = app.launch();
        System.out.println("Showing " + activity.navController.getCurrentDestination().getLabel() + ":");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Pre-order walk: a view that is not VISIBLE returns before its children are visited, so a
     * hidden subtree prints nothing, and every TextView subclass such as a Button prints when its
     * text is non-empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
