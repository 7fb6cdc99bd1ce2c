/*
 * Abstract horizontally scrolling view that is also an AdapterView item-selection listener; the
 * selection callbacks are left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected HorizontalSpinnerView(Context context) {
        super( context );
    }
}
