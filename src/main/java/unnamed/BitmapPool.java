/*
 * Declares a bitmap pool: fetch by size and config, return with put, trim or clear.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap getBitmap(int i, int i2, Bitmap.Config config);

    Bitmap getDirtyBitmap(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
