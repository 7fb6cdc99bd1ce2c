/*
 * A one-row adapter placed after the result rows that shows the next page's progress or failure
 * for an ItemListViewModel. state decides whether the row exists and which of its views is
 * visible; the retry button calls the model's loadMore.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.quatanor.beer_browser.R;

/**
 * The list's footer, after the result rows: the next page's state. State 1 shows no row, 2 its
 * progress, 3 its failure with a retry button.
 */
public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final ItemListViewModel model;
    public int state = 1;

    public FooterAdapter(ItemListViewModel model) {
        this.model = model;
    }

    @Override
    public final int getItemCount() {
        // Example: state 2 or 3 gives one row; state 1 gives none.
        return state == 1 ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
        // One listener, the adapter itself, serves every holder, since the footer has a single
        // action.
        view.findViewById(R.id.footerRetry).setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both views are set on every bind because a recycled holder keeps the visibility of its
        // last state.
        holder.itemView.findViewById(R.id.footerProgress).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.footerRetry).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    /** The retry button loads the failed page again. */
    @Override
    public final void onClick(View view) {
        model.loadMore();
    }
}
