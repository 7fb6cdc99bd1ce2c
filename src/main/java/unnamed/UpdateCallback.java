/*
 * Serves two roles chosen by kind. Kind 0 turns each UpdateResult into a toast or an activity
 * start on the fragment's current context. Kind 1 is a preference click handler: it reads the
 * stored e-mail through the AuthManager held in data to choose between signing out and signing in.
 * onUpdate does nothing for kinds other than 0, and onPreferenceClick does not look at kind.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import org.quatanor.android.beerbrowser.MainActivity;

import org.quatanor.beer_browser.R;

/**
 * Receives the UpdateResult of a run that a screen started (UpdateChecker.startUpdate) and the
 * installer statuses that follow it (Updater.StatusReceiver), on the main thread. Kind 1 is the
 * settings' account entry (data: the AuthManager): it signs out when signed in, else signs in.
 */
public final class UpdateCallback implements Preference.OnPreferenceClickListener {
    /**
     * Kind 0 reads its context. Kind 1 uses requireContext and requireActivity, which throw if the
     * fragment is detached.
     */
    public final Fragment fragment;
    /**
     * Untyped. Only kind 1 reads it, as an AuthManager; kind 0 callers pass null.
     */
    public final Object data;
    public final byte kind;

    public UpdateCallback(Fragment fragment, Object data, byte kind) {
        this.fragment = fragment;
        this.data = data;
        this.kind = kind;
    }

    public final void onUpdate(UpdateResult result) {
        switch (kind) {
            case 0 -> {
                // Settings' "check for update": each result is shown on the screen that asked;
                // the permission settings and the installer's confirmation are opened. Nothing is
                // shown once the screen is gone.
                final Context context = fragment.getContext();
                if (context == null)
                    return;
                // Code 0 shows the up-to-date message and 1 the busy message. Codes 2 and 4 open
                // the result's intent, and 3 shows the installing message. Any other code reports
                // result.message as the failure.
                switch (result.code) {
                    case 0 -> Toast.makeText(context, context.getString(R.string.update_up_to_date, result.versionName), Toast.LENGTH_LONG).show();
                    case 1 -> Toast.makeText(context, R.string.update_busy, Toast.LENGTH_SHORT).show();
                    // Starts result.intent as it is for both codes.
                    case 2, 4 -> context.startActivity(result.intent);
                    case 3 -> Toast.makeText(context, context.getString(R.string.update_installing, result.versionName), Toast.LENGTH_LONG).show();
                    // Example: code 5 with the message "timeout" formats update_failed with
                    // "timeout".
                    default -> Toast.makeText(context, context.getString(R.string.update_failed, result.message), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // A stored e-mail counts as signed in: a non-null value signs out and null starts sign-in.
        if (((AuthManager) data).preferences.getString("email", null) != null) {
            AccountMenuProvider.signOut(fragment.requireContext());
        } else {
            ((MainActivity) fragment.requireActivity()).signIn(null);
        }
        // Returns true on both paths, so the click counts as handled.
        return true;
    }
}
