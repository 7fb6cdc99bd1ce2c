/*
 * Answers startScan at once from the static code that setCode fills, and lists one optional
 * feature; logEvent only writes to the Android log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google's code scanner client (ML Kit's GmsBarcodeScanner, whose camera screen runs
 * in Google Play services): it calls no Google service and opens no camera. A scan answers with
 * the code that a run or test gives with setCode, or fails like an unavailable scanner when none
 * is given.
 */
public final class CodeScannerClient implements BarcodeScanner {
    /** The code the next scans read; null: the scanner is unavailable. */
    public static volatile String code;

    public final Context context;
    public final ScannerOptions options;

    public CodeScannerClient(Context context, ScannerOptions options) {
        this.context = context;
        this.options = options;
    }

    public static void setCode(String value) {
        code = value;
    }

    /** The scanner's event log (Google's client reports these to Play services). */
    public final void logEvent(int errorCode, long elapsedRealtime, long currentTimeMillis) {
        Log.i("CodeScanner", "event " + errorCode + " at " + currentTimeMillis);
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        return new Feature[] {new Feature("code_scanner", 1L)};
    }

    public final Task<String> startScan() {
        String value = code;
        if (value == null) {
            return Tasks.forException(new ScannerException(14, "No code scanner available"));
        }
        return Tasks.forResult(value);
    }
}
