/*
 * The constructor registers two activity-result launchers on the fragment, one for a camera
 * preview and one for content picking, and both report to onActivityResult. That method turns
 * either result into a Uri. It then queues a BackgroundTask of kind 2 on the shared single-thread
 * executor, with the content resolver, the Uri and a Handler on the main looper. Because the
 * launchers are registered in the constructor, the object must exist before either launch method
 * is called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Where a picture prepared for upload goes (the picture task, BackgroundTask kind 2): the encoded
 * JPEG to onPicture, or onFailure when the picture cannot be read.
 * Made in a fragment's onCreate, it also takes the picture: from the camera (a preview picture) or
 * from the pictures on the device, through the fragment's activity results.
 */
public final class PictureTarget implements ActivityResultCallback {
    /** Encodes one picture at a time, off the main thread. */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public Consumer<String> onPicture;
    public Runnable onFailure;
    public BaseFragment fragment;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher galleryLauncher;

    public PictureTarget(BaseFragment fragment, Consumer<String> onPicture, Runnable onFailure) {
        this.fragment = fragment;
        this.onPicture = onPicture;
        this.onFailure = onFailure;
        cameraLauncher = fragment.registerForResult(this, new ActivityResultContracts.TakePicturePreview());
        galleryLauncher = fragment.registerForResult(this, new ActivityResultContracts.GetContent());
    }

    public final void takePicture() {
        // The preview contract takes no input, hence null.
        cameraLauncher.launch(null);
    }

    public final void pickFromGallery() {
        // The MIME filter limits the picker to images of any type.
        galleryLauncher.launch("image/*");
    }

    /** The camera's Bitmap or the chosen picture's Uri; null when the user cancelled. */
    @Override
    public final void onActivityResult(Object result) {
        Uri uri;
        if (result instanceof Bitmap) {
            // The preview goes through the same encoding as a chosen picture, from a cache file.
            File file = new File(fragment.requireContext().getCacheDir(), "camera.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) result).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.w("BeerBrowserPicture", "cannot keep the camera picture: " + e);
                // When the write fails, the caller's onFailure runs and no task is queued.
                onFailure.run();
                return;
            }
            // A file Uri lets the camera picture go through the same content resolver read as a
            // picked picture.
            uri = Uri.fromFile(file);
        } else if (result instanceof Uri) {
            uri = (Uri) result;
        } else {
            // A null result (cancelled) or any other type ends here without calling onPicture or
            // onFailure.
            return;
        }
        // The single-thread executor encodes queued pictures one after another, in the order they
        // arrive.
        executor.execute(new BackgroundTask(this, fragment.requireContext().getContentResolver(), uri,
                new Handler(Looper.getMainLooper()), (byte) 2));
    }
}
