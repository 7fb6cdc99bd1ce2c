/*
 * Passes a pull-to-refresh gesture on to the target's view model.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh. Kind 4: a detail screen loads its item anew. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final byte kind;
    public final Object target;

    public RefreshListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind is never read; the target is always cast to DetailFragment.
     */
    @Override
    public final void onRefresh() {
        ((DetailFragment) target).getViewModel().refresh();
    }
}
