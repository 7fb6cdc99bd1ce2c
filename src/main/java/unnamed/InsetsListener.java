/*
 * Applies window insets to a view according to kind. Kind 10 pads the gallery's top bar by the
 * system-bar and cutout insets. It also lifts the vote buttons by the bottom inset plus the screen
 * padding, and returns CONSUMED so the insets go no further. Every other kind replaces only the
 * view's top padding and passes the insets on unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.beer_browser.R;

/**
 * Window-insets handling of full-screen views. Kind 12 (Home, drawn under the status bar): the
 * system bars' top inset becomes the view's top padding. Kind 10 (gallery): the top bar and the
 * vote buttons keep clear of the system bars and the cutout.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final byte kind;
    public final Object owner;

    public InsetsListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 10: {
                GalleryFragment gallery = (GalleryFragment) owner;
                // Asking for both types at once gives, on each side, the larger of the two insets.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                ((LinearLayout) gallery.binding.topBar).setPadding(bars.left, bars.top, bars.right, 0);
                View votes = (View) gallery.binding.votes;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) votes.getLayoutParams();
                // For example, a 48 px navigation bar with a screen_padding of 16 px gives a 64 px
                // bottom margin.
                params.bottomMargin = bars.bottom + gallery.getResources().getDimensionPixelSize(R.dimen.screen_padding);
                // The params are set again so the changed margin takes effect in the next layout.
                votes.setLayoutParams(params);
                // The gallery consumes the insets.
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Left, right and bottom padding are kept and the top is replaced rather than
                // added to, so repeated inset passes do not pile up.
                view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            }
        }
    }
}
