/*
 * Turns toggle-group checks into a vote and sends it once the user is signed in. onButtonChecked
 * works out the vote and the picture shown, stores both in fields, and passes itself to
 * MainActivity.requireSignIn. run then hands them to the fragment's view model. Because run reads
 * the fields when it is called, it sends the latest values that were stored.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.beer_browser.R;

/**
 * The gallery's vote buttons: like checked votes 1, report checked votes -1, neither checked takes
 * the vote back (0); sent for the picture shown, after sign-in if needed. Changes that
 * updateControls makes are not votes.
 */
public final class VoteListener implements MaterialButtonToggleGroup.OnButtonCheckedListener, Runnable {
    public final GalleryFragment fragment;
    public Picture picture;
    public int vote;

    public VoteListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // An empty picture list returns before pictures.get, so the pager index is never used on
        // an empty list.
        if (fragment.updatingSelection || fragment.pictures.isEmpty()) {
            return;
        }
        if (isChecked) {
            // Any checked button other than the like counts as a report: the like gives 1, the
            // report gives -1.
            vote = checkedId == R.id.like ? 1 : -1;
        } else if (group.getCheckedButtonId() == View.NO_ID) {
            vote = 0;
        } else {
            // The other button was checked in its place: its own call sends the vote.
            return;
        }
        picture = (Picture) fragment.pictures.get(((ViewPager2) fragment.binding.pager).getCurrentItem());
        ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.sign_in, this);
    }

    @Override
    public final void run() {
        fragment.viewModel.vote(picture, vote);
    }
}
