/*
 * Ignores the requested APIs and answers every call at once with one already-available response.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' module-install client (ModuleInstallClient), which asks Play
 * services whether optional modules such as the code scanner are installed: it calls no Google
 * service. The only optional module here is the code-scanner stand-in (CodeScannerClient), which
 * is always present, so a request answers "already available".
 */
public final class ModuleApiClient {
    public final Context context;

    public ModuleApiClient(Context context) {
        this.context = context;
    }

    public final Task<ModuleAvailabilityResponse> areModulesAvailable(OptionalModuleApi... apis) {
        return Tasks.forResult(new ModuleAvailabilityResponse(true,
                ModuleAvailabilityResponse.AvailabilityStatus.STATUS_ALREADY_AVAILABLE));
    }
}
