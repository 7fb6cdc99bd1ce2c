/*
 * Creates every row the same way whatever the view type, a ResultHolder around an inflated
 * ResultRowBinding, so subclasses only bind data to holders.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of ResultAdapter: every row is a result row (item_result).
 */
public abstract class ListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(ResultRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
