/*
 * An immutable holder of one int bit mask of barcode formats.
 */
package unnamed;

/**
 * The code scanner's options: the barcode formats to recognise, as a mask of format bits.
 */
public final class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }
}
