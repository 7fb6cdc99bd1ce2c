/*
 * Runs after the module availability check. If the modules are available, it returns the client's
 * scan task. Otherwise it logs event 200 with both clocks and returns a task already failed with
 * ScannerException code 200, so the caller's failure path runs for this scan.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * After the module request: with the scanner module present the scan starts; without it this scan
 * fails, as the module is still to be downloaded.
 */
public final class InstallContinuation implements SuccessContinuation<ModuleAvailabilityResponse, String> {
    public final CodeScannerClient client;

    public InstallContinuation(CodeScannerClient client) {
        this.client = client;
    }

    @Override
    public final Task<String> then(ModuleAvailabilityResponse response) {
        if (response.areModulesAvailable()) {
            return client.startScan();
        }
        // Logs the time since boot and the wall-clock time under the same code as the exception
        // below.
        client.logEvent(200, SystemClock.elapsedRealtime(), System.currentTimeMillis());
        return Tasks.forException(new ScannerException(200, "Waiting for the Barcode UI module to be downloaded."));
    }
}
