/*
 * Adapts MenuProvider callbacks to the owner's dispatch methods and drops the Menu, MenuItem and
 * MenuInflater arguments. Only onMenuItemSelected returns a value, so the owner alone decides
 * whether a selection counts as handled.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

public final class MenuCallbackDelegate implements MenuProvider {
    public final MenuOwner owner;

    public MenuCallbackDelegate(MenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return this.owner.dispatchItemSelected();
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        this.owner.dispatchPrepareMenu();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.owner.dispatchCreateMenu();
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        this.owner.dispatchMenuClosed();
    }
}
