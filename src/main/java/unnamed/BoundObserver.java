/*
 * Keeps the settings account preference in step with the observed account value. Each change
 * rewrites both the title and the summary, so the entry always shows the latest state.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import org.quatanor.beer_browser.R;

/**
 * Observer bound to a screen and one of its views. Kind 1: the settings' account entry follows
 * accountState: signed in it offers to sign out and names the e-mail, signed out it offers to sign
 * in.
 */
public final class BoundObserver implements Observer {
    public final Fragment fragment;
    public final Object preference;
    public final byte kind;

    public BoundObserver(Fragment fragment, Object preference, byte kind) {
        this.fragment = fragment;
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            // Every kind runs this branch, so the value must be an OptionalText and the bound
            // object a Preference; otherwise the casts throw.
            default: {
                OptionalText account = (OptionalText) value;
                Preference pref = (Preference) preference;
                if (account.hasValue()) {
                    pref.setTitle(R.string.sign_out);
                    // When signed in, the summary shows the account value itself.
                    pref.setSummary(account.value);
                } else {
                    pref.setTitle(R.string.sign_in);
                    pref.setSummary(R.string.settings_not_signed_in);
                }
            }
        }
    }
}
