/*
 * Handles a button by popping the fragment's navigation back stack. kind is stored but never read,
 * so every instance goes back one screen.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/** A screen's button. Kind 6: the gallery's close button goes back to the screen it came from. */
public final class ClickAction implements View.OnClickListener {
    public final byte kind;
    public final Fragment fragment;

    public ClickAction(Fragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // popBackStack does nothing and returns false when there is no earlier destination.
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
