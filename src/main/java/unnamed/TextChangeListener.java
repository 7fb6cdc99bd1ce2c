/*
 * Reacts only after each edit, passing the field's whole current text as a String to a target
 * whose type the kind decides. The before-change and on-change hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.quatanor.android.beerbrowser.ui.search.SearchFragment;

/**
 * Text watcher. Kind 2: the search field hands each change of its text to the search view model.
 * Kind 3: the link dialog's field asks its list view model for matching items.
 */
public final class TextChangeListener implements TextWatcher {
    public final byte kind;
    /**
     * afterTextChanged casts this by kind, so a target of the wrong type throws
     * ClassCastException.
     */
    public final Object target;

    public TextChangeListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only 3 selects the link branch. Any other value, 2 included, is treated as the search
        // fragment.
        switch (kind) {
            case 3:
                ((LinkListViewModel) target).findCandidates(s.toString());
                return;
            default:
                ((SearchFragment) target).viewModel.setQuery(s.toString());
        }
    }
}
