/*
 * A single-method interface, so a lambda can implement it.
 */
package unnamed;

import android.view.View;

/** An accessibility action on a view (a role of TypedCallback); true when it was handled. */
public interface AccessibilityCommand {
    boolean onViewClicked(View view);
}
