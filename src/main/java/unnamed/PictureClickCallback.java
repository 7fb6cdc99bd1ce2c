/*
 * Forwards the position of a clicked picture from a PictureHolder to the detail fragment's
 * openGallery.
 */
package unnamed;

/** A click on a picture of a list. Kind 0: a detail's pictures strip opens the gallery there. */
public final class PictureClickCallback {
    public final byte kind;
    public final DetailFragment fragment;

    public PictureClickCallback(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void onPictureClick(int position) {
        fragment.openGallery(position);
    }
}
