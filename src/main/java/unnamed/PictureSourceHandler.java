/*
 * Routes the choice made in the add-picture dialog to the PictureTarget, which launches the
 * matching activity-result contract.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The choice in the "add picture" dialog. Kind 1: item 0 takes a picture with the camera, item 1
 * picks one of the device's pictures.
 */
public final class PictureSourceHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PictureTarget picker;

    public PictureSourceHandler(PictureTarget picker, byte kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any index other than 0, not only 1, goes to the gallery picker.
        if (which == 0) {
            picker.takePicture();
        } else {
            picker.pickFromGallery();
        }
    }
}
