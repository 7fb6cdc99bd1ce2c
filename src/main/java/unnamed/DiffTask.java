/*
 * Runs one diff between a differ's old and new list off the main thread, then posts the outcome to
 * the main thread. There, the generation stamped when the task was made is compared with the
 * differ's maxScheduledGeneration. Only the latest submitted list is latched; older tasks still
 * finish their work but drop the result.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diffs two lists on the differ's background executor, then applies the result on the main thread
 * unless a newer list was submitted meanwhile.
 */
public final class DiffTask implements Runnable {
    public final ListDiffer differ;
    public final List oldList;
    public final List newList;
    public final int generation;

    public DiffTask(ListDiffer differ, List oldList, List newList, int generation) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // The differ's config holds the item callback as Object; it must be a
        // DiffUtil.ItemCallback or this cast throws.
        final DiffUtil.ItemCallback itemCallback = (DiffUtil.ItemCallback) differ.config.diffCallback;
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                // Null items never reach the callback: two nulls count as the same, and a null
                // against an item counts as different.
                if (oldItem == null || newItem == null) return oldItem == newItem;
                return itemCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                if (oldItem == null || newItem == null) return oldItem == newItem;
                return itemCallback.areContentsTheSame(oldItem, newItem);
            }
        });
        // Example: lists are submitted with generations 3 and 4. When the diff for 3 ends,
        // maxScheduledGeneration is already 4, so that result is thrown away.
        ListDiffer.mainThreadExecutor.execute(() -> {
            if (differ.maxScheduledGeneration == generation) {
                differ.latchList(newList, result);
            }
        });
    }
}
