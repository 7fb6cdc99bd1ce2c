/*
 * Serves as both the rating bar's listener and the action run after sign-in, keeping the user's
 * rating in between so that run sends it.
 */
package unnamed;

import android.widget.RatingBar;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/**
 * The user's own rating on a detail screen: a change the user makes is sent as the vote, after
 * sign-in if needed. Changes the screen makes when it shows a loaded item are not sent.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener, Runnable {
    public final DetailFragment fragment;
    /**
     * Holds the last rating the user set; run sends whatever this holds when it runs.
     */
    public float rating;

    public RatingChangeListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only the user's own changes get through this check.
        if (fromUser) {
            this.rating = rating;
            ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.sign_in, this);
        }
    }

    @Override
    public final void run() {
        fragment.getViewModel().vote(rating);
    }
}
