/*
 * One object serves both as a plain Runnable and as a SwipeRefreshLayout listener, and onRefresh
 * only calls run. The kind picks the AccountViewModel call: 0 calls load and any other value calls
 * refresh. The viewModel must be an AccountViewModel, or the cast throws.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Account list actions. Kind 0: retry after an error, the lists load again with their progress.
 * Kind 1: pull to refresh, the lists shown stay until the new ones arrive.
 */
public final class ViewModelAction implements Runnable, SwipeRefreshLayout.OnRefreshListener {
    public final Object viewModel;
    public final byte kind;

    public ViewModelAction(Object viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AccountViewModel) viewModel).load();
                return;
            default:
                ((AccountViewModel) viewModel).refresh();
        }
    }
}
