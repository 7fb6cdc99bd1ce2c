/*
 * Reacts to the end of an animation in one of four ways, picked by the mode byte given at
 * construction. Modes 0 and 1 clear the owning hide-on-scroll behavior's current animator and may
 * hide the view. Mode 2 keeps two animator collections in step: it adds each animator when it
 * starts and removes it when it ends. Any other mode finishes an insets animation and dispatches
 * its end to the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimationEndListener extends AnimatorListenerAdapter {

	public final byte mode;
	public final Object owner;
	public final Object target;

	/**
	 * The owner and target are cast in the callbacks according to mode, so callers must pass
	 * objects of the types that mode expects.
	 */
	public AnimationEndListener(Object obj, Object view, byte type) {
		super();
		this.mode = type;
		this.owner = obj;
		this.target = view;
	}

				@Override
				public final void onAnimationEnd(Animator animation) {
					byte b = mode;
					Object firstObj = target;
					Object secondObj = owner;
					switch (b) {
						case 0:
							View view = (View) firstObj;
							HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior)secondObj;
							behavior.currentAnimator = null;
							// Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the view is
							// hidden only if the behavior's state is still 1 when the animation
							// ends.
							if (behavior.currentState == 1 && view.getVisibility() == 0) {
								view.setVisibility(4);
							}
							break;
						case 1:
							View view2 = (View) firstObj;
							HideViewOnScrollBehavior behavior2 = (HideViewOnScrollBehavior)secondObj;
							behavior2.currentAnimator = null;
							if (behavior2.currentState == 1 && view2.getVisibility() == 0) {
								view2.setVisibility(4);
							}
							break;
						case 2:
							((AnimatorMap) firstObj).remove(animation);
							SceneTransition activeAnimators = (SceneTransition)secondObj;
							activeAnimators.currentAnimators.remove(animation);
							break;
						default:
							InsetsAnimation animationState = (InsetsAnimation)secondObj;
							// The fraction is forced to 1 before dispatching, so end callbacks see
							// a fully completed animation even if it ended early.
							animationState.impl.setFraction(1.0f);
							InsetsAnimationCallbacks.dispatchEnd((View) firstObj, animationState);
							break;
					}
				}

	@Override
	public void onAnimationStart(Animator animation) {
		switch (mode) {
			case 2:
				SceneTransition activeAnimators = (SceneTransition) owner;
				activeAnimators.currentAnimators.add(animation);
				break;
			default:
				super.onAnimationStart(animation);
				break;
		}
	}
}
