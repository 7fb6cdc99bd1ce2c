/*
 * Wraps a single ImageView as the whole item view and reports clicks on it by adapter position,
 * but only when a callback is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One picture of a detail's pictures strip or of the gallery's pager; a click reports its position. */
public final class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView image;
    public final PictureClickCallback callback;

    public PictureHolder(ImageView image, PictureClickCallback callback) {
        super(image);
        this.image = image;
        this.callback = callback;
        if (callback != null) {
            image.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // The binding position is NO_POSITION while the item is being removed or rebound, so
        // clicks in that window are dropped instead of passed on.
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            callback.onPictureClick(position);
        }
    }
}
