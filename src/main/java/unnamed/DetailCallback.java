/*
 * Runs one of two detail-screen actions, chosen by kind. Kind 0 reloads through the fragment's
 * view model, and any other kind reports that a picture could not be read.
 */
package unnamed;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/**
 * A detail screen's actions without arguments. Kind 0: the state view's retry loads the item anew;
 * kind 1: a picture could not be read for upload.
 */
public final class DetailCallback implements Runnable {
    public final byte kind;
    public final DetailFragment fragment;

    public DetailCallback(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Retry uses the same reload as ChangedObserver's changed-flag path.
                fragment.getViewModel().reload();
                return;
            // getActivity returns null once the fragment is detached, and instanceof is false for
            // null, so no message is shown in that case.
            default:
                // Told from the background picture task, perhaps after the screen is gone.
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).showMessage(R.string.picture_failed);
                }
        }
    }
}
