/*
 * Decodes animated images with the platform ImageDecoder, taking either a ByteBuffer or an
 * InputStream depending on kind. canDecode finds the image type using the header parsers and array
 * pool of the shared AnimatedImageSupport. It accepts only animated WebP, plus animated AVIF from
 * API 31. decode then wraps the source for ImageDecoder and passes it with the target size and
 * options to AnimatedImageSupport.decodeSource.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageDecoderWrapper implements ImageSourceDecoder {
    /**
     * 0 means sources are ByteBuffers and any other value means InputStreams; both methods cast
     * the source to match.
     */
    public final byte kind;
    public final AnimatedImageSupport decoder;

    public ImageDecoderWrapper(AnimatedImageSupport decoder, byte kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return AnimatedImageSupport.decodeSource(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                InputStream inputStream = (InputStream) source;
                // The whole stream is first copied into a ByteBuffer, because the platform source
                // here is built from a buffer.
                return AnimatedImageSupport.decodeSource(ImageDecoder.createSource(StreamBuffers.toByteBuffer(inputStream, false)), width, height, options);
        }
    }

    @Override
    public final boolean canDecode(Object source, DecodeOptions options) {
        ImageHeaderParser$ImageType type;
        AnimatedImageSupport support = this.decoder;
        switch (this.kind) {
            case 0:
                type = ImageTypeSniffer.typeFromBuffer((ArrayList) support.headerParsers, (ByteBuffer) source);
                break;
            default:
                type = ImageTypeSniffer.typeFromStream((ArrayList) support.headerParsers, (InputStream) source, (BytePool) support.arrayPool);
                break;
        }
        // Only animated images are handled here; animated AVIF needs API 31
        return type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF);
    }
}
