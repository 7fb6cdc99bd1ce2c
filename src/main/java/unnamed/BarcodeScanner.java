package unnamed;

import com.google.android.gms.common.api.OptionalModuleApi;

/**
 * Declares no members of its own; it only gives ScannerClient (Play services' OptionalModuleApi:
 * the code scanner client is an optional module) this name.
 */
public interface BarcodeScanner extends OptionalModuleApi {}
