/*
 * Sets the view's accessibility content description. A null view throws when the method is called
 * on it.
 */
package unnamed;

import android.view.View;

/** Applies a description to a view. */
public final class ViewDescriptions {
    public static void apply(View view, CharSequence description) {
        view.setContentDescription(description);
    }
}
