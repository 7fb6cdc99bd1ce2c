/*
 * Switches a screen's state overlay between loading, error, empty and content. The overlay has a
 * root, a progress indicator, a message and a retry button. Each show method sets every child it
 * relies on, so the methods can be called in any order. showContent hides only the root and leaves
 * the children as they were.
 */
package unnamed;

import android.view.View;

/**
 * Drives a screen's state view (RequestHolder): the progress while loading, an error message with
 * a retry button that runs the given action, or nothing once the content shows.
 */
public final class StateAdapter implements View.OnClickListener {
    public final RequestHolder state;
    public final Runnable retry;

    public StateAdapter(RequestHolder state, Runnable retry) {
        this.state = state;
        this.retry = retry;
        // The listener is registered in the constructor, so the retry button works from
        // construction on, whatever state is shown.
        state.retry.setOnClickListener(this);
    }

    public final void showLoading() {
        state.root.setVisibility(View.VISIBLE);
        state.progress.setVisibility(View.VISIBLE);
        state.message.setVisibility(View.GONE);
        state.retry.setVisibility(View.GONE);
    }

    public final void showError(int messageRes) {
        state.root.setVisibility(View.VISIBLE);
        state.progress.setVisibility(View.GONE);
        state.message.setVisibility(View.VISIBLE);
        // messageRes is a string resource id, which goes to TextView.setText(int).
        state.message.setText(messageRes);
        state.retry.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list's message (the list screens and "my" lists): the flags show the progress and
     * the retry button beside it, and enable that button.
     */
    public final void showEmpty(boolean progress, int messageRes, boolean retry, boolean retryEnabled) {
        state.root.setVisibility(View.VISIBLE);
        state.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
        state.message.setVisibility(View.VISIBLE);
        state.message.setText(messageRes);
        state.retry.setVisibility(retry ? View.VISIBLE : View.GONE);
        // showError never touches the enabled flag, so a value set here also holds in a later
        // error state.
        state.retry.setEnabled(retryEnabled);
    }

    public final void showContent() {
        state.root.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        // Does the same as showContent: the whole overlay disappears.
        showContent();
    }

    @Override
    public final void onClick(View view) {
        // Runs the retry action on every click, repeated taps included.
        retry.run();
    }
}
