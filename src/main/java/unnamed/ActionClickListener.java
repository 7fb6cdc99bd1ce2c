package unnamed;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

public final class ActionClickListener implements View.OnClickListener {
    public final byte action;
    public final DetailFragment owner;

    public ActionClickListener(DetailFragment owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 opens the gallery, 1 adds a picture, and any other value toggles "mine".
        switch (action) {
            case 0 -> owner.openGallery( 0 );
            case 1 -> {
                PictureTarget picker = owner.picturePicker;
                BaseFragment fragment = picker.fragment;
                // Without any camera, the gallery is opened directly with no choice dialog.
                if (!fragment.requireContext().getPackageManager().hasSystemFeature( "android.hardware.camera.any" )) {
                    picker.pickFromGallery();
                } else {
                    // let the user choose between camera and gallery
                    String[] items = {fragment.getString( R.string.picture_from_camera ), fragment.getString( R.string.picture_from_gallery )};
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder( fragment.requireContext() );
                    builder.setTitle( R.string.add_picture );
                    PictureSourceHandler handler = new PictureSourceHandler( picker, (byte) 1 );
                    builder.setItems( items, handler );
                    builder.show();
                }
            }
            default -> {
                var mineChip = owner.binding.chipMine;

                // The chip, checkable, has toggled itself before this click listener runs.
                boolean oldValue = !mineChip.isChecked();
                // The chip flips immediately, before sign-in. The previous state is passed to the
                // callback.
                mineChip.setChecked( !oldValue );

                ((MainActivity) owner.requireActivity()).requireSignIn(
                        R.string.sign_in,
                        new CallbackRunnable( owner, oldValue, (byte) 1 )
                );
            }
        }
    }

}
