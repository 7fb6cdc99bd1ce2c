/*
 * Shows a detail's pictures as fixed-size square thumbnails in a RecyclerView. Every holder
 * carries the shared click callback, so a tap reaches the detail fragment. Callers assign
 * pictures, set changed and then call apply. apply notifies only when changed is set, so repeated
 * calls without a new list do not redraw the strip.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.beer_browser.R;

/**
 * Adapter of a detail's pictures strip: small pictures; a click opens the gallery at it. A new list
 * is set in pictures with changed set, and shown by apply.
 */
public final class PictureStripAdapter extends RecyclerView.Adapter<PictureHolder> {
    public final PictureClickCallback callback;
    /**
     * Starts empty, so getItemCount returns 0 before the first list arrives.
     */
    public List pictures = new ArrayList<>();
    public boolean changed;

    public PictureStripAdapter(PictureClickCallback callback) {
        this.callback = callback;
    }

    public final void apply() {
        if (changed) {
            // Cleared before notifying, so the next apply without a new list does nothing.
            changed = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return pictures.size();
    }

    @Override
    public final PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Side length and gap come from dimension resources, so every item is the same square with
        // a trailing margin.
        int size = parent.getResources().getDimensionPixelSize(R.dimen.picture_thumb);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(parent.getResources().getDimensionPixelSize(R.dimen.picture_gap));
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PictureHolder(image, callback);
    }

    @Override
    public final void onBindViewHolder(PictureHolder holder, int position) {
        Picture picture = (Picture) pictures.get(position);
        // Loads the picture field, not the large URL the gallery uses, with the same placeholder
        // until it arrives.
        Glide.with(holder.image).load(picture.picture).placeholder(R.drawable.ic_picture).into(holder.image);
    }
}
