package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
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
    public static void requestCodeScannerModule(final Fragment activity, final Consumer onSuccessListener) {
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
        final Task task;
        if (playServicesVersionCode < 221500000) {
            // The code scanner module is not available on this Google Play services version,
            // so the task fails right away.
            systemDownloader.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            final ScannerException failure =
                    new ScannerException(
                            207,
                            "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            task = Tasks.forException(failure);
        } else {
            final ModuleApiClient moduleClient = new ModuleApiClient(clientContext);
            // Configure module installation request and send request for the module download and
            // installation.
            // The scanner client is itself the optional module that is asked for.
            final OptionalModuleApi[] modules = {systemDownloader};
            Checks.checkNotNull(modules[0], "Requested API must not be null.");
            final Task installTask = moduleClient.areModulesAvailable(modules);
            // The outcome of installTask reaches task through continuation, run on the main-thread
            // executor.
            final InstallContinuation continuation = new InstallContinuation(systemDownloader);
            final Executor installExecutor = TaskExecutors.MAIN_THREAD;
            task = installTask.onSuccessTask(installExecutor, continuation);
        }
        final TypedCallback successCallback = new TypedCallback(onSuccessListener, (byte) 2);
        final Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // Only a successful result reaches onSuccessListener. A failure is reported through the
        // host by the failure listener below.
        task.addOnSuccessListener(mainExecutor, successCallback);
        final TypedCallback completeCallback = new TypedCallback(activity, (byte) 3);
        // Also covers a task that has already failed in the unsupported branch.
        task.addOnFailureListener(mainExecutor, completeCallback);
    }
    
    /**
     * After the first NoSuchMethodError the static flag stays cleared, so every later call on any
     * instance goes straight to View.getAlpha.
     */
    public float getAlpha(final View view) {
        if (GmsCodeScanner.alphaMethodsAvailable) {
            try {
                return view.getTransitionAlpha();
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
                view.setTransitionAlpha(alpha);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                GmsCodeScanner.alphaMethodsAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }
}
