/*
 * A base for objects that keep their own copy of the two Insets values and react in
 * onInsetsChanged.
 */
package unnamed;

import androidx.core.graphics.Insets;

/** Told by an InsetsDispatcher when the insets change. */
public abstract class InsetsObserver {
    public Insets insets = Insets.NONE;
    public Insets insetsIgnoringVisibility = Insets.NONE;

    public abstract void onInsetsChanged();
}
