/*
 * On each animation frame, blends the app bar's color z toward the default color of tintList by
 * the animated fraction. It writes the result into tintHolder's fill color and, when the tag
 * matches, into A. Then it checks the app bar's two listener collections.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/** Listener which updates the app bar tint from the provided color and the animation progress value. */
public final class AppBarTintListener implements ValueAnimator.AnimatorUpdateListener{

    public final AppBarLayout appBar;
    public final ColorStateList tintList;
    public final TintState tintHolder;
    public final Integer tintTag;

    public AppBarTintListener(
            AppBarLayout appBar, ColorStateList tintList, TintState tintHolder, Integer tintTag) {
        this.appBar = appBar;
        this.tintList = tintList;
        this.tintHolder = tintHolder;
        this.tintTag = tintTag;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final AppBarLayout appBarLayout = appBar;
        final AbstractCollection lifecycleListeners = appBarLayout.v;
        final ArrayList listeners = appBarLayout.u;

        final Float value = (Float) animation.getAnimatedValue();
        // The animated value is the blend fraction. Only the default color of tintList is used;
        // its per-state colors are ignored.
        final int newTint = ColorMixer.blend(appBar.z, value, tintList.getDefaultColor());
        // A single-color state list, so every view state shows the blended tint.
        final ColorStateList tintStateList = ColorStateList.valueOf(newTint);
        tintHolder.setFillColor(tintStateList);

        // A is tinted only while both A and B are set and B equals this listener's tag. Checking B
        // for null first keeps equals from being called on null.
        if(null != appBar.A && null != appBar.B && appBar.B.equals(tintTag)){
            appBar.A.setTint(newTint);
        }

        // Entries are scanned in order and null ones are skipped. The first non-null entry
        // triggers a dispatch and ends the update, so the lifecycle listener check below is not
        // reached.
        if(!listeners.isEmpty()){
            final int size = listeners.size();
            int index = 0;
            while(index < size){
                final Object listener = listeners.get(index);
                index++;
                if(null == listener){
                    if(null != tintHolder.drawableState.fillColor){
                        throw null;
                    }
                    continue;
                }
                ListenerDispatch.dispatch();
                return;
            }
        }

        if(!lifecycleListeners.isEmpty()){
            final Iterator iterator = lifecycleListeners.iterator();
            if(iterator.hasNext()){
                throw VersionFormatter.iteratorFailure(iterator);
            }
        }
    }
}
