/*
 * Every field is final, so a change of status, items or footer needs a new ListUpdate; items is
 * kept as passed, not copied.
 */
package unnamed;

import java.util.List;

/**
 * A list screen's state (ItemListViewModel.state, shown by FragmentResultHandler kind 0).
 * Status 1 loaded, 2 loading page 0, 3 page 0 failed (networkError: no answer came). The footer
 * is the next page's: 1 no row, 2 its progress, 3 its failure with a retry.
 */
public final class ListUpdate {
    public final int status;
    public final boolean networkError;
    public final List items;
    public final int footerState;

    public ListUpdate(int status, boolean networkError, List items, int footerState) {
        this.status = status;
        this.networkError = networkError;
        this.items = items;
        this.footerState = footerState;
    }
}
