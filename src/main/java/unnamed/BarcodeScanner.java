package unnamed;

/**
 * Declares no members of its own; it only gives ScannerClient this name.
 */
public interface BarcodeScanner extends ScannerClient {}
