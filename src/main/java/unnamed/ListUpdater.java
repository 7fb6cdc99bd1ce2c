package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Tells an adapter's observers which of its rows changed. */
public final class ListUpdater {
    public final RecyclerView.Adapter adapter;

    public ListUpdater(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void notifyInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public final void notifyRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    public final void notifyChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
