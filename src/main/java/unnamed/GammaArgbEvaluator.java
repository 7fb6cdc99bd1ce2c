/*
 * Blends two ARGB colours. Each colour channel is decoded from sRGB to roughly linear light with a
 * 2.2 power and interpolated by ratio. The result is then re-encoded with the inverse power. Alpha
 * is interpolated directly, with no gamma step.
 */
package unnamed;

import android.animation.TypeEvaluator;

public abstract class GammaArgbEvaluator implements TypeEvaluator {

    public static Integer interpolateColor(float ratio, Integer startObj, Integer endObj) {
        int start = startObj;
        // Shifting and masking with 0xff keeps the sign bit of an opaque colour from leaking into
        // the alpha value.
        float startA = ((start >> 24) & 0xff) / 255f;
        float startR = (float) Math.pow( ((start >> 16) & 0xff) / 255f, 2.2 );
        float startG = (float) Math.pow( ((start >> 8) & 0xff) / 255f, 2.2 );
        float startB = (float) Math.pow( (start & 0xff) / 255f, 2.2 );

        int end = endObj;
        float endA = ((end >> 24) & 0xff) / 255f;
        float endR = (float) Math.pow( ((end >> 16) & 0xff) / 255f, 2.2 );
        float endG = (float) Math.pow( ((end >> 8) & 0xff) / 255f, 2.2 );
        float endB = (float) Math.pow( (end & 0xff) / 255f, 2.2 );

        // compute the interpolated color in linear space
        float a = startA + ratio * (endA - startA);
        float r = startR + ratio * (endR - startR);
        float g = startG + ratio * (endG - startG);
        float b = startB + ratio * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255f;
        r = (float) Math.pow( r, 1.0 / 2.2 ) * 255f;
        g = (float) Math.pow( g, 1.0 / 2.2 ) * 255f;
        b = (float) Math.pow( b, 1.0 / 2.2 ) * 255f;

        // Example: ratio 0.5 between red channels 0 and 255 gives linear 0.5, re-encoded as
        // 0.5^(1/2.2)·255 ≈ 186 rather than 128.
        return Math.round( a ) << 24 | Math.round( r ) << 16 | Math.round( g ) << 8 | Math.round( b );
    }

}
