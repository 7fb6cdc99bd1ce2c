/*
 * Reacts to each LoadResult of the gallery's pictures by switching the state adapter between
 * loading, error and content. On content it replaces the fragment's list, notifies the pager
 * adapter and refreshes the fragment's controls. The positioned flag makes the jump to the
 * requested position happen once per observer, and only when there is no saved state.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;

/**
 * The gallery's pictures as they load: the state view while loading or after an error, then the
 * pages. The first list shown opens at the "position" argument, unless the pager restores its own.
 */
public final class PicturesObserver implements Observer {
    public final GalleryFragment fragment;
    public final StateAdapter state;
    public final PictureAdapter adapter;
    public final Bundle savedInstanceState;
    public boolean positioned;

    public PicturesObserver(GalleryFragment fragment, StateAdapter state, PictureAdapter adapter, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.state = state;
        this.adapter = adapter;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void onChanged(Object value) {
        LoadResult result = (LoadResult) value;
        if (result.isLoading()) {
            state.showLoading();
            return;
        }
        if (result.isError()) {
            state.showError(result.getMessageRes());
            return;
        }
        state.showContent();
        // Set before notifying, because the adapter reads fragment.pictures on every count and
        // bind.
        fragment.pictures = (List) result.data;
        adapter.notifyDataSetChanged();
        // Results after the first leave the current page as it is.
        if (!positioned) {
            positioned = true;
            // With saved state, the pager restores its own page, and a jump here would override
            // it.
            if (savedInstanceState == null) {
                ((ViewPager2) fragment.binding.pager).setCurrentItem(fragment.requireArguments().getInt("position"), false);
            }
        }
        fragment.updateControls();
    }
}
