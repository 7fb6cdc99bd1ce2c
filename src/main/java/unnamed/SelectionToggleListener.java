/*
 * Keeps a shared set of selected item ids in step with a checkbox and runs onChange after every
 * toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Set;

import org.quatanor.android.beerbrowser.data.model.NamedItem;

public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Set selectedIds;
    public final NamedItem item;
    public final Runnable onChange;

    public SelectionToggleListener(Set selectedIds, NamedItem item, Runnable onChange) {
        this.selectedIds = selectedIds;
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The id is boxed to Integer. Adding an id already present or removing one that is absent
        // leaves the set unchanged, but onChange still runs.
        int id = item.id;
        if (isChecked) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        onChange.run();
    }
}
