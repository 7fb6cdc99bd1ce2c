/*
 * Turns an image content Uri into a Base64 JPEG string. The Uri is opened three times: first to
 * read only the dimensions, then to decode a power-of-two down-sampled bitmap, then to read the
 * Exif orientation. A single matrix scales the longest side to at most 1600 pixels and applies the
 * orientation. The result is compressed at quality 85 and encoded without line breaks. Every
 * Throwable, including IOException, leaves unchanged through an unchecked rethrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ImageEncoder {

    private static final int MAX_RESOLUTION = 1600;     // maximum width or height of the encoded picture

    // read the image Uri and return it as a Base64-encoded JPEG

    public static String encodeForUpload(ContentResolver resolver, Uri uri) throws IOException {
        try {
            // determine image dimensions without loading all the bitmap in-memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; they
            // are not positive when the stream could not be read as an image.
            options.inJustDecodeBounds = true;
            try (var is = resolver.openInputStream( uri )) {
                BitmapFactory.decodeStream( is, null, options );
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                Preconditions.failWithValue( uri, "not an image: " );
                return null;
            }

            // load image with down-scaling if file too big
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // A fresh Options object leaves inJustDecodeBounds false, so the second decode loads
            // pixels.
            options = new BitmapFactory.Options();
            int scaleFactor = 1;
            // Doubles the sample size while halving once more still leaves the longest side at
            // 1600 or more. Example: for 5000x3000, 5000/2 = 2500 gives factor 2, then 5000/4 =
            // 1250 stops, so about 2500x1500 is decoded.
            while (Math.max( outWidth, outHeight ) / (scaleFactor * 2) >= MAX_RESOLUTION) {
                scaleFactor *= 2;
            }
            options.inSampleSize = scaleFactor;
            Bitmap bitmap;
            try (var is = resolver.openInputStream( uri )) {
                bitmap = BitmapFactory.decodeStream( is, null, options );
            }
            if (bitmap == null) {
                Preconditions.failWithValue( uri, "cannot decode " );
                return null;
            }

            // compute orientation of image
            int orientation = 1;
            try (var in = resolver.openInputStream( uri )) {
                if (in != null) {
                    var exif = new ExifInterface( in );          // Attempt to read the orientation from the image's Exif data.

                    var tag = exif.getAttribute( "Orientation" );
                    if (tag != null) {
                        try {
                            orientation = exif.getAttributeInt( "Orientation", orientation );
                        } catch (NumberFormatException e) {
                            // keep the default orientation
                        }
                    }
                }
            }

            var matrix = new Matrix();
            // override default scaling if image is still too big
            float scale = Math.min( 1, (float) MAX_RESOLUTION / Math.max( bitmap.getWidth(), bitmap.getHeight() ) );
            matrix.postScale( scale, scale );

            // Values 2 to 8 append mirror and rotation steps after the scale; each post call
            // applies after the ones before it, so the order inside a case matters.
            switch (orientation) {
                case 2:
                    matrix.postScale( -1, 1 );
                    break;
                case 3:
                    matrix.postRotate( 180 );
                    break;
                case 4:
                    matrix.postScale( 1, -1 );
                    break;
                case 5:
                    matrix.postRotate( 90 );
                    matrix.postScale( -1, 1 );
                    break;
                case 6:
                    matrix.postRotate( 90 );
                    break;
                case 7:
                    matrix.postRotate( 270 );
                    matrix.postScale( -1, 1 );
                    break;
                case 8:
                    matrix.postRotate( 270 );
                    break;
                default:
                    break;
            }
            // Reorient the bitmap if necessary.
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );
            }

            // Get the encoded bitmap.
            var buffer = new ByteArrayOutputStream();
            bitmap.compress( Bitmap.CompressFormat.JPEG, 85, buffer );
            // NO_WRAP keeps the Base64 text on one line with no trailing newline.
            return Base64.encodeToString( buffer.toByteArray(), Base64.NO_WRAP );
        } catch (Throwable ex) {
            // The throw only satisfies the compiler: rethrow never returns, so checked and
            // unchecked throwables propagate unwrapped.
            throw rethrow( ex );
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
