/*
 * Shows SearchItem rows, each a single TextView whose text, start icon, typeface and click action
 * all come from the item.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quatanor.beer_browser.R;

/**
 * The search result rows: section headers (icon 0, bold, not clickable) and tappable entries
 * with their icon.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    /**
     * This must be set before the list asks for its count, because a null list fails in
     * getItemCount.
     */
    public List<SearchItem> items;

    /**
     * Redraws every row with no per-item diff, which suits replacing the whole list.
     */
    public final void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchItem item = items.get(position);
        TextView text = holder.text;
        text.setText(item.text);
        // icon is a drawable resource; 0 puts no drawable at the start, which is how headers show
        // none.
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        // Rows are reused, so the typeface, listener and clickable flag are set on every bind;
        // otherwise a recycled header row would leave an entry bold.
        text.setTypeface(null, item.icon == 0 ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(item.action);
        // setOnClickListener marks the view clickable even for a null listener, so the flag is set
        // afterwards to turn headers off again.
        text.setClickable(item.action != null);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
