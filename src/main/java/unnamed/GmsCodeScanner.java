package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Requests the code scanner module and reads or writes view alpha, falling back to the View
 * methods.
 */
public abstract class GmsCodeScanner {
    /** Cleared once the alpha accessors turn out to be missing on this platform. */
    public static boolean alphaMethodsAvailable = true;
    public static Field reflectedField;
    public static boolean reflectedFieldFetched;
    /**
     * Checks that Google Play services can provide the code scanner module, requests its
     * installation and reports the outcome to the given listener and host.
     *
     * @param activity The host whose context is used and which is told when the request is done.
     * @param onSuccessListener Receives the result once the request succeeds.
     */
    public static void requestCodeScannerModule(final HostScreen activity, final Consumer onSuccessListener) {
        // Takes the host's context, so the host has to be attached when this is called.
        final Context context = activity.requireContext();
        // Starts at 32 and ORs in each entry, so the mask is the union of all seven values:
        // 1|2|32|64|128|512|1024 = 1763.
        final int[] formats = {64, 512, 1024, 1, 2, 128};
        int formatMask = 32;
        for (int index = 0; index < 6; index++) {
            formatMask |= formats[index];
        }
        final ScannerOptions barcodeScanner = new ScannerOptions(formatMask);
        final CodeScannerClient systemDownloader = new CodeScannerClient(context, barcodeScanner);
        final Context clientContext = systemDownloader.context;
        int playServicesVersionCode;
        // A missing Play services package counts as version 0, which falls into the unsupported
        // branch below.
        try {
            final PackageInfo packageInfo =
                    clientContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            playServicesVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            playServicesVersionCode = 0;
        }
        final PendingTask task;
        if (playServicesVersionCode < 221500000) {
            // The code scanner module is not available on this Google Play services version,
            // so the task fails right away.
            systemDownloader.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            final ScannerException failure =
                    new ScannerException(
                            207,
                            "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            task = new PendingTask();
            task.setFailure(failure);
        } else {
            final ApiDefinition api = ModuleApiClient.API;
            final ClientSettings settings = ClientSettings.DEFAULT;
            final NoApiOptions apiOptions = ApiOptions.NO_OPTIONS;
            final ModuleApiClient moduleClient =
                    new ModuleApiClient(clientContext, null, api, apiOptions, settings);
            // Configure module installation request and send request for the module download and
            // installation.
            final OptionalModule[] modules = {CodeScannerModules.SCANNER};
            Checks.checkNotNull(modules[0], "Requested API must not be null.");
            final ModuleRequest moduleRequest = ModuleRequest.fromApis(Arrays.asList(modules), false);
            final PendingTask installTask;
            // With nothing to install, the install task succeeds at once without going through the
            // module client.
            if (moduleRequest.apis.isEmpty()) {
                final InstallResponse response = new InstallResponse(0, true);
                installTask = new PendingTask();
                installTask.setSuccess(response);
            } else {
                final CallBuilder callBuilder = CallBuilder.builder();
                callBuilder.features = new ApiFeature[] {ScannerFeatures.FEATURE};
                callBuilder.methodKey = 27301;
                callBuilder.resolveMissing = false;
                callBuilder.call = new InstallCall(moduleClient, moduleRequest, (byte) 1);
                installTask = moduleClient.execute(0, callBuilder.build());
            }
            // The outcome of installTask reaches task through continuation, run on the main-thread
            // executor.
            final InstallContinuation continuation = new InstallContinuation(systemDownloader);
            final MainThreadExecutor installExecutor = MainThread.EXECUTOR;
            task = new PendingTask();
            final TaskListener installListener =
                    new TaskListener(installExecutor, continuation, task, (byte) 5);
            installTask.listeners.add(installListener);
            // Called after adding the listener so that an install task that has already finished,
            // like the one in the empty-request branch, still reaches it.
            installTask.notifyIfComplete();
        }
        final ScanCallback successCallback = new ScanCallback(onSuccessListener, (byte) 2);
        final MainThreadExecutor mainExecutor = MainThread.EXECUTOR;
        // Only a successful result reaches onSuccessListener. The host is told through the
        // complete listener below, on success and on failure alike.
        task.addSuccessListener(mainExecutor, successCallback);
        final ScanCallback completeCallback = new ScanCallback(activity, (byte) 3);
        final TaskListener completeListener =
                new TaskListener((Executor) mainExecutor, (CompleteListener) completeCallback);
        task.listeners.add(completeListener);
        // Also covers a task that has already failed in the unsupported branch.
        task.notifyIfComplete();
    }
    
    /**
     * After the first NoSuchMethodError the static flag stays cleared, so every later call on any
     * instance goes straight to View.getAlpha.
     */
    public float getAlpha(final View view) {
        if (GmsCodeScanner.alphaMethodsAvailable) {
            try {
                return AlphaAccess.get(view);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                GmsCodeScanner.alphaMethodsAvailable = false;
            }
        }
        return view.getAlpha();
    }
    
    public void setAlpha(final View view, final float alpha) {
        // Shares the flag with getAlpha, so a missing accessor on either side switches both to the
        // View methods.
        if (GmsCodeScanner.alphaMethodsAvailable) {
            try {
                AlphaAccess.set(view, alpha);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                GmsCodeScanner.alphaMethodsAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }
}
