/*
 * Handler callback for bottom-bar messages, with behavior picked by a mode byte. In mode 0,
 * message what 0 attaches the bar to its target parent and shows it, and what 1 hides it. The hide
 * uses a fade or a slide, or is immediate when accessibility services are on. Other modes run a
 * DeferredAction for what 1. Any other message returns false, so the handler passes it on.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarHandler implements Handler.Callback {

	public final byte mode;

	public SnackbarHandler(byte mode) {
		this.mode = mode;
	}

	@Override
	public final boolean handleMessage(Message message) {
		boolean handled = true;
		byte mode = this.mode;
		switch (mode) {
			case 0:
				// message.obj is the controller and arg1 the dismiss event passed on to the end
				// listener.
				int i = message.what;
				if (i != 0) {
					if (i == 1) {
						BottomBarController snack = (BottomBarController) message.obj;
						int event = message.arg1;
						BottomBarLayout content = snack.view;
						boolean animate = true;
						AccessibilityManager manager = snack.accessibilityManager;
						if (manager != null) {
							// When the manager is null, accessibility has no say and the bar may
							// animate.
							List<AccessibilityServiceInfo> list = manager.getEnabledAccessibilityServiceList(1);
							// with enabled accessibility services the bar is hidden without animation
							if (list == null || !list.isEmpty()) {
								animate = false;
							}
						}

						// Animation needs the bar to be visible (0); otherwise the hide is
						// reported at once through onViewHidden.
						if (animate && content.getVisibility() == 0) {
							if (content.getAnimationMode() == 1) {
								// Fade mode runs a float from 1 to 0 through the fade
								// interpolator.
								ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
								anim.setInterpolator(snack.fadeInterpolator);
								anim.addUpdateListener(new BarUpdateListener(snack, (byte) 0));
								anim.setDuration(snack.fadeOutDuration);
								anim.addListener(new BarAnimationListener(snack, event, (byte) 0));
								anim.start();
							} else {
								ValueAnimator anim = new ValueAnimator();
								View view = snack.view;
								int h = view.getHeight();
								ViewGroup.LayoutParams lp = view.getLayoutParams();
								// Slide distance covers the height plus any bottom margin.
								// Example: height 48 and margin 16 slide over 0..64.
								int end = lp instanceof ViewGroup.MarginLayoutParams
										? h + ((ViewGroup.MarginLayoutParams) lp).bottomMargin
										: h;
								anim.setIntValues(0, end);
								anim.setInterpolator(snack.slideInterpolator);
								anim.setDuration(snack.slideDuration);
								anim.addListener(new BarAnimationListener(snack, event, (byte) 2));
								anim.addUpdateListener(new BarUpdateListener(snack, (byte) 3));
								anim.start();
							}
						} else {
							snack.onViewHidden();
						}
					} else {
						handled = false;
					}
					return handled;
				}

				BottomBarController snackbar = (BottomBarController) message.obj;
				BottomBarLayout content = snackbar.view;
				ViewGroup parent = snackbar.targetParent;
				// Attaching and anchor setup happen only the first time; a bar that already has a
				// parent goes straight to the show step.
				if (content.getParent() == null) {
					ViewGroup.LayoutParams lp = content.getLayoutParams();
					if (lp instanceof AnchoredLayoutParams) {
						AnchoredLayoutParams params = (AnchoredLayoutParams) lp;
						// A fresh behavior gets the manager callback for its swipe state and a
						// dismiss listener bound to this bar.
						BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
						StateDelegate swipeHelper = behavior.delegate;
						swipeHelper.callback = snackbar.managerCallback;
						DismissListener listener = new DismissListener(snackbar, (byte) 6);
						behavior.listener = listener;
						params.setBehavior(behavior);

						if (snackbar.getAnchorView() == null) {
							params.insetEdge = 80;
						}
					}

					// The flag is true only during addView, so the view can tell this attach apart
					// from others.
					content.addingToTargetParent = true;
					parent.addView(content);
					content.addingToTargetParent = false;
					int anchorMargin = 0;
					if (snackbar.getAnchorView() != null) {
						int[] location = new int[2];
						snackbar.getAnchorView().getLocationOnScreen(location);
						int anchorTop = location[1];
						int[] location2 = new int[2];
						parent.getLocationOnScreen(location2);
						int top = location2[1];
						// Distance from the anchor's top to the parent's bottom. Example: parent
						// top 100, height 1000, anchor top 900 give a margin of 200.
						anchorMargin = parent.getHeight() + top - anchorTop;
					}

					snackbar.anchorBottomMargin = anchorMargin;
					snackbar.updateMargins();
					// Kept invisible (4) until the show animation reveals it.
					content.setVisibility(4);
				}

				// If the bar hasn't been laid out yet, the show is deferred by setting
				// pendingShowingView.
				if (content.isLaidOut()) {
					snackbar.animateViewIn();
				} else {
					snackbar.pendingShowingView = true;
				}
				return handled;
			default:
				int i2 = message.what;
				// Only what 1 is handled here; the action object travels in message.obj.
				if (i2 == 1) {
					((DeferredAction) message.obj).execute();
				} else {
					handled = false;
				}
				return handled;
		}
	}
}
