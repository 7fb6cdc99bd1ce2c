/*
 * Applies an installer session option that exists only from API 31 to the given parameters.
 * Callers must run on Android 12 or later, because the method called here does not exist on older
 * releases.
 */
package unnamed;

import android.content.pm.PackageInstaller;

/** Installer session options that exist from Android 12 (API 31). */
public final class SessionTuner {
    public static void configure(PackageInstaller.SessionParams params) {
        // The app updating its own package needs no extra confirmation where the system allows it.
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
