/*
 * Keeps a list of InsetsObserver objects and the last two Insets values, both starting as
 * Insets.NONE, which is zero on every side.
 */
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** Hands window insets on to its observers (a role of TypedCallback). */
public final class InsetsDispatcher {
    public final ArrayList<InsetsObserver> observers = new ArrayList<>();
    public Insets insets = Insets.NONE;
    public Insets insetsIgnoringVisibility = Insets.NONE;
}
