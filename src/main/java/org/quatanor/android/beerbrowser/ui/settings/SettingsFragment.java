/*
 * Fills the settings screen from an XML resource and attaches behaviour to three preferences found
 * by key. The account entry follows the app container's account state through an observer tied to
 * this fragment's lifecycle and reacts to clicks with a callback holding that container. The
 * update-check entry shows a version summary; it and the website entry share one click listener
 * class told apart by a tag.
 */
package org.quatanor.android.beerbrowser.ui.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.beer_browser.R;

import unnamed.AuthManager;
import unnamed.BoundObserver;
import unnamed.Preconditions;
import unnamed.SettingsClickListener;
import unnamed.UpdateCallback;

public class SettingsFragment extends PreferenceFragmentCompat
{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey)
    {
        setPreferencesFromResource(R.xml.settings, rootKey);

        final int defaultMode = BeerBrowserApp.defaultMode;
        final AuthManager container = ((BeerBrowserApp) requireContext().getApplicationContext()).container;

        Preference pref = requirePreference("account");
        // The observer is bound to this fragment, so it stops receiving account-state changes when
        // the fragment's lifecycle ends.
        container.accountState.observe(this, new BoundObserver(this, pref, (byte) 1));
        pref.setOnPreferenceClickListener(new UpdateCallback(this, container, (byte) 1));

        pref = requirePreference("check_update");
        pref.setSummary(getString(R.string.settings_version) + " 2.0");
        pref.setOnPreferenceClickListener(new SettingsClickListener(this, (byte) 0));

        pref = requirePreference("website");
        pref.setOnPreferenceClickListener(new SettingsClickListener(this, (byte) 1));
    }

    /**
     * Look for the preference with key.
     *
     * @param key to locate from root preferences
     * @return the preference found, or null
     */
    public final Preference requirePreference(String key)
    {
        final Preference result = findPreference(key);
        if (result != null)
            return result;
        // When findPreference gives null, failNotFound gets a message with the key; null is
        // returned only if that call returns.
        Preconditions.failNotFound("no preference " + key);
        return null;
    }
}
