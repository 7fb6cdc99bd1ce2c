/*
 * Keeps the row's binding so binding code can reach its views; the card is the holder's item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A result row's view holder. */
public final class ResultHolder extends RecyclerView.ViewHolder {
    public final ResultRowBinding binding;

    public ResultHolder(ResultRowBinding binding) {
        super(binding.card);
        this.binding = binding;
    }
}
