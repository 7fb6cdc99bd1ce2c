/*
 * A DiffUtil callback for result rows. Identity decides whether two entries are the same row. The
 * presenter's name, rating and picture URL decide whether that row must be redrawn.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Kind 14: a result row stays the same row only for the same object. A page appended keeps the
 * rows above it; a list loaded again (new filters, order or refresh) replaces every row, so it
 * starts at the top instead of following an old row to its new place.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final ItemPresenter presenter;
    public final byte kind;

    public ItemDiffCallback(ItemPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Reference equality, not equals, so an equal item from a new load counts as a different
        // row.
        return oldItem == newItem;
    }

    /** The row shows the same name, rating and picture. */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Objects.equals lets a null name or URL match another null. Ratings are compared with ==,
        // so any difference in the double counts as a change.
        return Objects.equals(presenter.getName(oldItem), presenter.getName(newItem))
                && presenter.getRating(oldItem) == presenter.getRating(newItem)
                && Objects.equals(presenter.getPictureUrl(oldItem), presenter.getPictureUrl(newItem));
    }
}
