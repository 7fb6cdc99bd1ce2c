/*
 * Builds a menu popup when needed and shows it, choosing a cascading or a standard popup by the
 * screen's smallest side. getPopup creates the popup once, copies the menu, anchor, adapter,
 * overlap, gravity and touch listener into it, and caches it. showAt then positions and shows that
 * cached popup. Settings changed later reach a popup only after onPopupDismissed clears the cache
 * and the next getPopup builds a new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import org.quatanor.beer_browser.R;

public class PopupMenuHelper
{
    public final int defStyleAttr;

    public final int defStyleRes;

    public boolean overlap;

    public PopupWindow.OnDismissListener dismissListener;

    /**
     * Read when the popup is built and again by showAt for horizontal placement.
     */
    public int gravity = 8388611;

    public final Context context;

    public final MenuBuilder menuBuilder;

    public MenuAdapter adapter;

    public View anchorView;

    public final boolean isCascading;

    public MenuPopup popup;

    public PopupMenuHelper(int defStyleAttr, int defStyleRes,
                              MenuBuilder menuBuilder, Context context, View anchorView,
                              boolean isCascading)
    {
        this.context = context;
        this.menuBuilder = menuBuilder;
        this.anchorView = anchorView;
        this.isCascading = isCascading;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public final MenuPopup getPopup()
    {
        MenuPopup popup = this.popup;
        if (popup == null)
        {
            Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            // The smaller side makes the choice the same in either orientation, e.g. a 1080 by
            // 2340 display compares 1080 against the cascading minimum width.
            int i = Math.min(point.x, point.y);

            // wide enough screens get cascading submenus
            if (i >= context.getResources().getDimensionPixelSize(
                R.dimen.abc_cascading_menus_min_smallest_width))
            {
                View anchorView = this.anchorView;
                int popupDecorMaxWidth = defStyleRes;
                boolean isCascading = this.isCascading;
                int drawerAlignmentOffset = defStyleAttr;
                // This branch passes no menuBuilder to the constructor; the menu is added by
                // addMenu below, with defStyleAttr passed third and defStyleRes fourth.
                popup =
                    new CascadingPopup(context, anchorView, drawerAlignmentOffset,
                                 popupDecorMaxWidth , isCascading);
            }
            else
            {
                popup = new StandardPopup(defStyleAttr, defStyleRes, menuBuilder, context, anchorView, isCascading);
            }

            popup.addMenu(menuBuilder);

            // touchListener is a field initializer, so it is already set when this runs, even
            // though it is declared last.
            popup.setTouchListener(this.touchListener);

            View anchor = this.anchorView;
            popup.setAnchorView(anchor);
            popup.setAdapter(this.adapter);
            popup.setOverlap(this.overlap);
            popup.setGravity(this.gravity);

            this.popup = popup;

        }

        return this.popup;
    }

    public final boolean isShowing()
    {
        PopupHost popup = this.popup;
        // False before the popup is first built and after a dismissal has cleared it.
        return popup != null && popup.isShowing();
    }

    /**
     * Clearing the cache before the listener runs makes the next getPopup rebuild the popup from
     * the current field values.
     */
    public void onPopupDismissed()
    {
        this.popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean initial, boolean overlappingAnchor)
    {
        final MenuPopup popup = getPopup();
        popup.setOverlappingAnchor(overlappingAnchor);
        // Offsets and epicenter are set only for an initial show; otherwise the popup keeps the
        // offsets it already holds.
        if (initial) {
            // When the gravity, resolved against the anchor's layout direction, falls in this
            // horizontal case, x is shifted left by the anchor width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 0x7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48 dp in pixels: at density 2.0 this is 48 px, so the epicenter is a 96 by
            // 96 px square centred on (x, y).
            int i = (int) (48.0f * context.getResources().getDisplayMetrics().density / 2.0f);
            popup.epicenterBounds = new Rect(x - i, y - i, x + i, y + i);
        }
        popup.show();
    }

    public final TouchListener touchListener = new TouchListener(this);
}
