/*
 * A tap handler that passes the choice of list on to the search screen's result navigation.
 */
package unnamed;

import android.view.View;

import org.quatanor.android.beerbrowser.ui.search.SearchFragment;

/**
 * The "search all" rows: kind 0 opens the beer list with the query, kind 1 the place list.
 */
public final class SearchAllAction implements View.OnClickListener {
    public final byte kind;
    public final SearchFragment fragment;

    public SearchAllAction(SearchFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 passes true, so every other kind, not just 1, opens the place list.
        fragment.navigateToResults(kind == 0);
    }
}
