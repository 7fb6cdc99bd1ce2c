/*
 * getTransformation reports the animation as running until the container's view transition has
 * ended. When the wrapped animation finishes, ended is set and run is queued for the next
 * pre-draw. run re-posts itself while frames keep being requested. Otherwise run ends the
 * transition and sets finished, after which getTransformation returns false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

// Wraps an animation and ends the view's transition in its container once the animation is over
public final class ViewAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup container;
    public final View view;

    public boolean ended;
    public boolean finished;

    /**
     * Starts true so the run posted by the constructor re-posts rather than ending at once; every
     * getTransformation call sets it again.
     */
    public boolean frameRequested = true;

    public ViewAnimationSet(Animation animation, ViewGroup container, View viewAnimated) {
        super( false );
        this.container = container;
        this.view = viewAnimated;
        addAnimation( animation );
        container.post( this );
    }


    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        frameRequested = true;
        if (ended)
            return !finished;

        if (!super.getTransformation( currentTime, outTransformation )) {
            ended = true;
            OneShotPreDrawListener.add( container, this );
        }

        // Returns true even on the final frame, so the view stays animated until run ends the
        // transition.
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        frameRequested = true;
        if (ended)
            return !finished;

        if (!super.getTransformation( currentTime, outTransformation, scale )) {
            ended = true;
            OneShotPreDrawListener.add( container, this );
        }

        return true;
    }

    @Override
    public final void run() {
        // If no getTransformation call came since the previous post, the transition is ended even
        // though the animation has not ended.
        if (!ended && frameRequested) {
            frameRequested = false;
            container.post( this );
        } else {
            container.endViewTransition( view );
            finished = true;
        }
    }
}
