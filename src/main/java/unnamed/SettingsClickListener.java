/*
 * Handles clicks on two settings preferences, chosen by kind. Both branches report the click as
 * handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import org.quatanor.beer_browser.R;

/**
 * Settings entries: kind 0 "check for update" starts a user-initiated update check whose results
 * the screen shows, kind 1 "website" opens the site.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;
    public final byte kind;

    public SettingsClickListener(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                // UpdateCallback kind 0 turns each result into a toast or an activity start. Its
                // data is null here because that branch never reads it.
                UpdateChecker.startUpdate(fragment.requireContext(), new UpdateCallback(fragment, null, (byte) 0));
                return true;
            default:
                // Parses the website string resource into a Uri and hands it to whichever app
                // handles ACTION_VIEW.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.website_url))));
                return true;
        }
    }
}
