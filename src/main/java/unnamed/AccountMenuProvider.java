/*
 * Signs out in two steps that share this class. Kind 0 is a fragment's menu provider: it shows the
 * entry while an e-mail is stored and calls signOut when the entry is picked. signOut sends
 * endSession through CallRunner and passes the answer to a kind-1 instance whose target is the
 * AuthManager. The type of target depends on kind, so a kind-0 instance must hold a Fragment and a
 * kind-1 instance an AuthManager, or the casts fail.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import java.util.function.Consumer;
import java.util.function.Function;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.beer_browser.R;

/**
 * Sign-out. Kind 0: the account screen's menu, whose entry signs out while signed in. Kind 1:
 * once the API has answered the end of the session, the account is forgotten.
 */
public final class AccountMenuProvider implements MenuProvider, Consumer {
    public final Object target;
    public final byte kind;

    public AccountMenuProvider(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.account, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // requireContext throws when the fragment is not attached, so this relies on the menu
        // being prepared only while the fragment is attached.
        AuthManager container = ((BeerBrowserApp) ((Fragment) target).requireContext().getApplicationContext()).container;
        // The stored "email" is what marks an account as signed in here, and accept removes it.
        menu.findItem(R.id.signOut).setVisible(container.preferences.getString("email", null) != null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false lets other menu providers handle items that are not sign-out.
        if (menuItem.getItemId() != R.id.signOut) {
            return false;
        }
        signOut(((Fragment) target).requireContext());
        return true;
    }

    /** Ends the API session (with the token still set), then forgets the account. */
    public static void signOut(Context context) {
        BeerBrowserApp app = (BeerBrowserApp) context.getApplicationContext();
        // Function.identity hands the API answer unchanged to accept, which ignores it.
        CallRunner.run(((ApiService) app.api.primary).endSession(), Function.identity(), new AccountMenuProvider(app.container, (byte) 1));
    }

    /**
     * Whatever the API answered: the e-mail and the token are cleared and accountState turns to
     * signed out.
     */
    @Override
    public final void accept(Object loadResult) {
        AuthManager container = (AuthManager) target;
        // The token and its timestamp are reset in memory first; apply then writes the e-mail
        // removal asynchronously.
        container.accessToken = null;
        container.tokenTimestamp = 0;
        container.preferences.edit().remove("email").apply();
        // Observers such as AccountObserver kind 0 react to this new empty OptionalText.
        container.accountState.setValue(new OptionalText(null));
    }
}
