/*
 * Supplies the gallery pager's pages from the fragment's pictures list, which it reads directly on
 * every count and bind. That list must therefore be replaced before the adapter is notified. Each
 * page is a full-size ImageView with no click handling, and Glide loads the picture's large URL
 * into it, with a placeholder shown until the picture arrives.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.beer_browser.R;

/** Pages of pictures. Kind 2: the gallery's pager shows its fragment's pictures, large. */
public final class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {
    public final byte kind;
    public final GalleryFragment fragment;

    public PictureAdapter(GalleryFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // Reads the fragment's list as it is now, so whoever swaps the list must notify the
        // adapter, as PicturesObserver does.
        return fragment.pictures.size();
    }

    @Override
    public final PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // ViewPager2 needs pages that fill it.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With a null callback the holder sets no click listener, so gallery pages do not react to
        // taps.
        return new PictureHolder(image, null);
    }

    @Override
    public final void onBindViewHolder(PictureHolder holder, int position) {
        Picture picture = (Picture) fragment.pictures.get(position);
        Glide.with(fragment).load(picture.largeUrl()).placeholder(R.drawable.ic_picture).into(holder.image);
    }
}
