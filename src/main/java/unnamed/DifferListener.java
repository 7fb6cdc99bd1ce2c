/*
 * Receives each new current list from the differ on behalf of a ResultAdapter and does nothing
 * with it.
 */
package unnamed;

import java.util.List;

/**
 * ResultAdapter's listener of list changes. The row updates themselves go through the differ's
 * AdapterListUpdateCallback, so the adapter needs nothing more when the current list changes.
 */
public final class DifferListener {
    public final ResultAdapter adapter;

    public DifferListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onCurrentListChanged(List current) {
    }
}
