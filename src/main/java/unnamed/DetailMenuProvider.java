/*
 * Adds the detail screen's edit menu for a place and opens the place edit screen when it is
 * picked. onCreateMenu inflates the menu only when the fragment does not show a beer. A picked
 * edit item is handed to the activity's requireSignIn with this provider as the action, and run()
 * then navigates to the place edit destination with the item's id.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/**
 * A detail screen's menu. Kind 1: a place detail offers "edit" (a beer's detail has its own edit
 * button, for its owner); editing needs an account.
 */
public final class DetailMenuProvider implements MenuProvider, Runnable {
    public final byte kind;
    public final DetailFragment fragment;

    public DetailMenuProvider(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        if (!fragment.isBeer()) {
            inflater.inflate(R.menu.menu_detail, menu);
        }
    }

    /**
     * Any other item returns false so the host can still handle it; returning true marks the edit
     * item as consumed.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.detailEdit) {
            return false;
        }
        ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.sign_in, this);
        return true;
    }

    @Override
    public final void run() {
        Bundle args = new Bundle();
        args.putInt("placeId", fragment.getItemId());
        NavHostFragment.findNavController(fragment).navigate(R.id.placeEditFragment, args, null);
    }
}
