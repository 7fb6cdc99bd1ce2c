/*
 * Reacts only to page selection: whenever ViewPager2 settles on a new position, the fragment
 * refreshes its controls. The position itself is not passed on.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;

/** The gallery's page change: the position and the vote buttons follow the picture shown. */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final GalleryFragment fragment;

    public PageCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.updateControls();
    }
}
