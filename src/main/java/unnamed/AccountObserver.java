/*
 * Observes the account screen's live data. Kind 0 gets the OptionalText account state: it swaps
 * the signed-in and signed-out views, loads or clears the AccountViewModel lists, and refreshes
 * the menu. Any other kind passes a LoadResult to AccountFragment.applyResult. The value is cast
 * by kind, so each instance must observe live data of the matching type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import org.quatanor.android.beerbrowser.ui.account.AccountFragment;

/**
 * Observers of the account screen: kind 0 follows the signed-in account, kind 1 the lists' result.
 */
public final class AccountObserver implements Observer {
    public final AccountFragment fragment;
    public final byte kind;

    public AccountObserver(AccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                OptionalText account = (OptionalText) value;
                // The binding's fields are declared loosely and are cast to views below.
                RequestCall binding = fragment.binding;
                boolean signedIn = account.hasValue();
                // Signed out: only the sign-in button. Signed in: the e-mail and the tabs.
                ((TextView) binding.email).setText(account.value);
                ((View) binding.signedIn).setVisibility(signedIn ? View.VISIBLE : View.GONE);
                ((View) binding.signedOut).setVisibility(signedIn ? View.GONE : View.VISIBLE);
                // The first load of a signed-in account; signing out drops the lists.
                if (signedIn) {
                    // load fetches only when there is no result or a failed one, so repeated
                    // signed-in emissions do not refetch.
                    fragment.viewModel.load();
                } else {
                    // clear also cancels a fetch still running.
                    fragment.viewModel.clear();
                }
                // The sign-out entry shows only while signed in.
                fragment.requireActivity().invalidateMenu();
                return;
            }
            default:
                // Every kind other than 0 takes this branch.
                fragment.applyResult((LoadResult) value);
        }
    }
}
