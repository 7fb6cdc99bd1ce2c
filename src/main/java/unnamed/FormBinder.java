/*
 * Fills the edit forms' chip groups and dropdowns from NamedItem lists, reading and writing the
 * view model's current selection.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.List;
import java.util.Set;

import org.quatanor.android.beerbrowser.data.model.NamedItem;

/** Builds the edit forms' choices from lookup lists and the view model's selections. */
public final class FormBinder {

    /**
     * One checkable chip per item, checked when its id is in the selection; toggling a chip
     * updates the selection and then runs onChange.
     */
    public static void bindChips(ChipGroup group, List<NamedItem> items, Set selection, Runnable onChange) {
        // Old chips are removed first, so binding again after new lookups does not add duplicates.
        group.removeAllViews();
        for (NamedItem item : items) {
            Chip chip = new Chip(group.getContext());
            chip.setText(item.name);
            chip.setCheckable(true);
            // Checked before the listener is set, so building the chips changes no selection.
            chip.setChecked(selection.contains(item.id));
            chip.setOnCheckedChangeListener(new SelectionToggleListener(selection, item, onChange));
            group.addView(chip);
        }
    }

    /**
     * The items as the dropdown's choices, showing the one with selectedId (none for an unknown
     * id); a chosen item goes to the listener.
     */
    public static void bindDropdown(MaterialAutoCompleteTextView view, List<NamedItem> items, int selectedId,
            AdapterView.OnItemClickListener listener) {
        // ArrayAdapter shows each item by its toString.
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, items));
        String text = "";
        // The last item with a matching id wins; when none matches, the field is left blank.
        for (NamedItem item : items) {
            if (item.id == selectedId) {
                text = item.name;
            }
        }
        // No filtering: the list keeps all choices.
        view.setText(text, false);
        view.setOnItemClickListener(listener);
    }
}
