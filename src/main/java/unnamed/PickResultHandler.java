/*
 * Receives a picture encoded for upload, keeps it and asks the activity for sign-in with itself as
 * the follow-up; run then passes the kept picture to the view model's addPicture. The picture
 * field is the state that accept and run share, so run relies on accept having set it first.
 */
package unnamed;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/**
 * A value a detail screen gets back from another part of the app. Kind 2: a picture encoded for
 * upload (Base64 JPEG, from PictureTarget) is sent, after sign-in if needed.
 */
public final class PickResultHandler implements Consumer, Runnable {
    public final byte kind;
    public final DetailFragment fragment;
    public String picture;

    public PickResultHandler(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // The picture is encoded in the background: the screen may be gone by now.
        if (fragment.getActivity() == null) {
            return;
        }
        // Kept in a field because run is called later, after sign-in, with no argument.
        picture = (String) value;
        ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.sign_in, this);
    }

    @Override
    public final void run() {
        fragment.getViewModel().addPicture(picture);
    }
}
