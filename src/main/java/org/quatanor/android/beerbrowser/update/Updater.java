/*
 * Handles the package installer's status broadcast for an app update. The only shared state it
 * reads is UpdateChecker.pendingCallback. When a callback is registered, it gets UpdateResult 4
 * with the confirmation intent, or 5 with a failure text. When none is registered, the receiver
 * shows the confirmation itself. Failures other than a user abort also store the versionCode under
 * "update_skip_version" in the "updater" preferences.
 */
package org.quatanor.android.beerbrowser.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import org.quatanor.beer_browser.R;

import unnamed.UpdateCallback;
import unnamed.UpdateChecker;
import unnamed.UpdateResult;

/** Holds the receiver that the package installer reports an update's status to. */
public final class Updater {
    /**
     * Status receiver reporting the installation status while async package installer worked.
     *
     * @noinspection unused
     */
    public static class StatusReceiver extends BroadcastReceiver
    {
        /**
         * Each broadcast takes exactly one branch below, and a success stops after the log line.
         */
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // An intent without a status is treated as a failure.
            final int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            // Both extras are null when absent, and that null passes unchanged into the log and
            // into any UpdateResult.
            final String versionName = intent.getStringExtra("versionName");
            final String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            // Logged at error level for every status, success included.
            Log.e("BeerBrowserUpdate", "Update " + versionName + " install status: " + status + " " + message);
            // Read once, so every branch below uses the same callback even if the field is
            // reassigned meanwhile.
            final UpdateCallback c = UpdateChecker.pendingCallback;

            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                final Intent confirm;
                // From API 34 the typed lookup is used; older releases read the extra untyped and drop
                // anything that is not an Intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                } else {
                    //noinspection deprecation
                    final Object extra = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    // A null extra also fails instanceof, so a missing intent leaves confirm null.
                    confirm = extra instanceof Intent ? (Intent) extra : null;
                }
                // With no confirmation intent, this status does nothing further: there is no
                // callback, no launch and no notification.
                if (confirm != null) {
                    // Needed because the activity is started from a receiver context, not from an
                    // activity.
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A registered callback takes the confirmation as result 4 and nothing is launched
                    // here. Without one, the activity is started directly and a notification is also
                    // posted, so the user can still confirm if the launch fails.
                    if (c != null) {
                        c.onUpdate(new UpdateResult(
                            4,
                            versionName,
                            confirm,
                            null
                        ));
                        return;
                    }
                    try {
                        context.startActivity(confirm);
                    } catch (RuntimeException e) {
                        Log.e("BeerBrowserUpdate", "Cannot show the update confirmation: " + e);
                    }
                    // Posted whether or not startActivity threw, and it carries the same confirm
                    // intent with its new-task flag.
                    UpdateChecker.showNotification(context, context.getString(R.string.update_ready), confirm);
                }
            } else if (status != PackageInstaller.STATUS_SUCCESS) {
                // Failures other than a user abort record the versionCode, 0 if it is absent, as the
                // version to skip. An abort leaves that version eligible.
                if (status != PackageInstaller.STATUS_FAILURE_ABORTED)
                    context.getSharedPreferences("updater", Context.MODE_PRIVATE).edit()
                            .putInt("update_skip_version", intent.getIntExtra("versionCode", 0)).apply();
                // The callback gets result 5 with the message, or the numeric status as text when
                // there is none. Success itself sends nothing.
                if (c != null)
                    c.onUpdate(new UpdateResult(
                            5,
                            versionName,
                            null,
                            message != null ? message : String.valueOf(status)
                    ));
            }
        }
    }
}
