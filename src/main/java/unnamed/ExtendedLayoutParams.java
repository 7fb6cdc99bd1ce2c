/*
 * Margin layout params with two extra fields. The field initializer sets anchorIndex to -1 in
 * every constructor, and anchorGravity starts at 0, the value of Gravity.NO_GRAVITY. Only the
 * width and height constructor sets both fields again explicitly.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout parameters that additionally carry an anchor index and an anchor gravity.
 */
public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Sentinel meaning no anchor index is set.
     */
    private static final int NO_ANCHOR_INDEX = -1;

    public int anchorIndex = NO_ANCHOR_INDEX;
    public int anchorGravity;

    public ExtendedLayoutParams(int width, int height) {
        super( width, height );
        anchorIndex = NO_ANCHOR_INDEX;
        anchorGravity = Gravity.NO_GRAVITY;
    }

    public ExtendedLayoutParams(Context c, AttributeSet attrs) {
        super( c, attrs );
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams other) {
        // Only the size, or the size and margins, are copied from the source; the anchor fields
        // keep their defaults even when the source is another ExtendedLayoutParams.
        super( other );
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams other) {
        super( other );
    }

}
