/*
 * run ignores kind and always casts target to GalleryFragment, so every instance must hold a
 * GalleryFragment.
 */
package unnamed;

import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;

/** A screen's action without arguments. Kind 11: the gallery's retry loads the pictures anew. */
public final class ActionCallback implements Runnable {
    public final byte kind;
    public final Object target;

    public ActionCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((GalleryFragment) target).viewModel.reload();
    }
}
