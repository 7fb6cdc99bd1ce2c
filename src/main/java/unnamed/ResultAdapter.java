/*
 * Shows search results in a RecyclerView, with a ListDiffer holding the current list and an
 * ItemPresenter turning each entity into a name, subtitle, rating and picture URL. New lists go
 * through submitList: trivial changes are applied at once, other changes are diffed on a shared
 * two-thread pool. Each row's card reports clicks to one callback; a remove button shows only when
 * a remove callback was given.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.quatanor.beer_browser.R;

/**
 * Model adapter: {@link #differ}, {@link #presenter}.
 */
public final class ResultAdapter extends ListAdapterBase
{
    public final ListDiffer differ;
    public final ItemPresenter presenter;
    public final Consumer onItemClick;
    public final Consumer onItemRemove;

    public ResultAdapter(ItemPresenter presenter, Consumer onItemClick, Consumer onItemRemove)
    {
        // The diff callback reads item details through the same presenter that fills rows, and the
        // update callback sends change events to this adapter.
        ItemDiffCallback diffCallback = new ItemDiffCallback(presenter, (byte) 14);
        DifferListener listener = new DifferListener(this);
        Object mainThreadExecutor = ListDiffer.mainThreadExecutor;
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // one shared background pool for the list diffs
        ExecutorService executor;
        // One pool for every instance: the first adapter creates it under the lock, later ones
        // reuse it, so at most two diffs run at a time across all lists.
        synchronized (DiffExecutors.LOCK) {
            executor = DiffExecutors.executor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                DiffExecutors.executor = executor;
            }
        }
        DifferConfig config = new DifferConfig(executor, diffCallback, (byte) 10);
        this.differ = new ListDiffer(updateCallback, config);
        this.differ.listeners.add(listener);
        this.presenter = presenter;
        this.onItemClick = onItemClick;
        this.onItemRemove = onItemRemove;
    }

    @Override
    public final int getItemCount()
    {
        // The count comes from the differ's read-only view, which is an empty list after a null
        // submission.
        return this.differ.readOnlyList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        final ResultHolder vh = (ResultHolder) holder;
        final Object entity = this.differ.readOnlyList.get(position);
        final ResultRowBinding binding = vh.binding;
        final TextView name = (TextView) binding.name;
        final ImageView img = (ImageView) binding.image;
        final ImageButton remover = (ImageButton) binding.remove;
        final ItemPresenter p = this.presenter;
        name.setText(p.getName(entity));
        final MaterialCardView card = (MaterialCardView) binding.card;
        String detail = p.getSubtitle(card.getContext(), entity);
        final TextView view = (TextView) binding.detail;
        view.setText(detail);
        // An empty subtitle removes the detail line from layout instead of leaving a blank row.
        view.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        ((RatingBar) binding.rating).setRating((float) p.getRating(entity));
        RequestManager requests = Glide.with(img);
        String url = p.getPictureUrl(entity);
        requests.load(url).into(img);
        // Each lambda captures the entity bound at this position, so a reused holder reports the
        // item bound last.
        card.setOnClickListener(v -> this.onItemClick.accept(entity));
        remover.setVisibility(this.onItemRemove == null ? View.GONE : View.VISIBLE);
        // The remove label follows the button's visibility, so both show or hide together.
        card.findViewById(R.id.removeLabel).setVisibility(remover.getVisibility());
        if (this.onItemRemove != null) {
            remover.setContentDescription(card.getContext().getString(R.string.remove));
            remover.setOnClickListener(v -> this.onItemRemove.accept(entity));
        }
    }

    public final void submitList(List list)
    {
        final ListDiffer differ = this.differ;
        final AdapterListUpdateCallback adapter = differ.updateCallback;
        // Every call raises the generation, even when nothing changes, and the diff task gets the
        // new value, so a task started for an older call carries a smaller number.
        int i = ++differ.maxScheduledGeneration;
        final List oldData = differ.list;
        // Passing the same list object again does nothing, even if its contents have changed in
        // place.
        if (list != oldData) {
            if (list == null) {
                // Here oldData cannot be null; with three old items this reports onRemoved(0, 3)
                // and leaves an empty read-only list.
                int countRemoved = oldData.size();
                differ.list = null;
                differ.readOnlyList = Collections.emptyList();
                adapter.onRemoved(0, countRemoved);
                differ.onCurrentListChanged();
            } else if (oldData == null) {
                // The first list is shown at once with no diff; four items report onInserted(0,
                // 4).
                differ.list = list;
                differ.readOnlyList = Collections.unmodifiableList(list);
                adapter.onInserted(0, list.size());
                differ.onCurrentListChanged();
            } else {
                ((Executor) differ.config.executor).execute(new DiffTask(differ, oldData, list, i));
            }
        }
    }
}
