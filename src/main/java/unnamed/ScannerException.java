/*
 * A checked exception pairing the scanner's numeric error code with a message, so a caller can
 * tell the failures apart.
 */
package unnamed;

/**
 * A failed code scan, with the scanner's error code (207: Play services too old for the scanner,
 * 200: the scanner module is still to be downloaded, 14: no scanner available).
 */
public final class ScannerException extends Exception {
    public final int code;

    public ScannerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
