/*
 * Reacts to each value of the observed flag. Only Boolean.TRUE triggers work; null and FALSE are
 * ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;

/**
 * The "changed" flag that a screen opened from a detail screen (its edit screen) leaves in the
 * detail's saved state: the item is loaded anew and the flag cleared. Kind 0: a DetailFragment.
 */
public final class ChangedObserver implements Observer {
    public final byte kind;
    public final DetailFragment fragment;
    public final NavBackStackEntry entry;

    public ChangedObserver(DetailFragment fragment, NavBackStackEntry entry, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onChanged(Object changed) {
        if (Boolean.TRUE.equals(changed)) {
            // The flag is reset before reloading. The observer fires again on this FALSE write and
            // ignores it, and a later return without changes does not reload.
            entry.getSavedStateHandle().set("changed", Boolean.FALSE);
            fragment.getViewModel().reload();
        }
    }
}
