package org.quatanor.android.beerbrowser.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.beer_browser.R;

import unnamed.AuthContext;
import unnamed.BasePreferenceFragment;
import unnamed.BoundObserver;
import unnamed.Preconditions;
import unnamed.PrefsInflater;
import unnamed.PrefsManager;
import unnamed.SettingsClickListener;
import unnamed.UpdateCallback;

public class SettingsFragment extends BasePreferenceFragment
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Must run after super.onCreate, which sets the preference manager; otherwise this throws.
     */
    @Override
    public final void onCreatePreferences(final String rootKey)
    {
        final PrefsManager preferenceManager = this.preferenceManager;

        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        final Context context = requireContext();

        // Writes made while the XML is inflated are held back and applied together further down,
        // after which normal commits resume.
        preferenceManager.noCommit = true;
        final PreferenceScreen screen;
        {
            PrefsInflater inflater = new PrefsInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
            try {
                // root will have screen preference and its children
                //noinspection CastToConcreteClass
                screen = (PreferenceScreen) inflater.inflate(parser);
            } finally {
                // The parser is closed even if inflation throws.
                parser.close();
            }
        }

        screen.onAttachedToHierarchy(preferenceManager);

        {
            // save the last written changed to preference
            SharedPreferences.Editor editor = preferenceManager.editor;
            if (editor != null) editor.apply();
        }

        preferenceManager.noCommit = false;

        Preference preference = screen;
        // A root key selects a nested screen; a key that is missing or points at a non-screen
        // preference fails.
        if (rootKey != null) {
            preference = screen.findPreference(rootKey);

            if (!(preference instanceof PreferenceScreen)) {
                Preconditions.failInvalid("Preference object with key " + rootKey + " is not a PreferenceScreen");
                return;
            }
        }

        final PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
        final PrefsManager manager = this.preferenceManager;
        // Only a changed root is swapped in. The old root is detached, and once init is done a
        // single message 1 is posted; the hasMessages check keeps repeated calls from queuing
        // duplicates.
        if (preferenceScreen != manager.screen)
        {
            final PreferenceGroup oldRoot = manager.screen;
            if (oldRoot != null)
                oldRoot.m();
            manager.screen = preferenceScreen;

            havePreferences = true;
            if (initDone) {
                final Handler handler = this.handler;
                if (!handler.hasMessages(1))
                    handler.obtainMessage(1).sendToTarget();
            }
        }

        final int defaultMode = BeerBrowserApp.defaultMode;
        final AuthContext container = ((BeerBrowserApp) requireContext().getApplicationContext()).container;

        // The account entry follows accountState for the lifecycle of this fragment.
        Preference pref = requirePreference("account");
        container.accountState.observe(this, new BoundObserver(this, pref, (byte) 1));
        pref.i = new UpdateCallback(this, container, (byte) 1);

        pref = requirePreference("check_update");
        pref.u(getString(R.string.settings_version) + " 2.0");
        // Click listeners for check_update and website differ only by their tag, 0 and 1.
        pref.i = new SettingsClickListener(this, (byte) 0);

        pref = requirePreference("website");
        pref.i = new SettingsClickListener(this, (byte) 1);
    }

    /**
     * Look for the preference with key.
     *
     * @param key to locate from root preferences
     * @return the preference found, or null
     */
    public final Preference requirePreference(String key)
    {
        // A missing manager or screen counts the same as a missing key.
        final Preference result = preferenceManager == null || preferenceManager.screen == null ? null : preferenceManager.screen.findPreference(key);
        if (result != null)
            return result;
        Preconditions.failNotFound("no preference " + key);
        return null;
    }
}
