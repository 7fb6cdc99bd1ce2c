/*
 * Keeps the list that ResultAdapter shows and informs it of changes. When a newer list's diff is
 * ready, latchList swaps in the list and sends the row inserts, removals, moves and changes to the
 * adapter's update callback. It then notifies every listener with a read-only view of the new
 * list.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * ResultAdapter's list differ: the current list, and the row updates of a new one, diffed in the
 * background (DiffTask) and applied on the main thread.
 */
public final class ListDiffer {
    /**
     * Runs each task by posting it to a Handler on the main looper, so the tasks run on the UI
     * thread.
     */
    public static final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

    public final AdapterListUpdateCallback updateCallback;
    public final DifferConfig config;
    /**
     * Copy-on-write, so a listener may add or remove listeners during onCurrentListChanged without
     * breaking the loop.
     */
    public final List<DifferListener> listeners = new CopyOnWriteArrayList<>();
    public List list;
    public List readOnlyList = Collections.emptyList();
    /** Raised by each submitted list; a diff that finishes after a newer one was submitted is dropped. */
    public int maxScheduledGeneration;

    public ListDiffer(AdapterListUpdateCallback updateCallback, DifferConfig config) {
        this.updateCallback = updateCallback;
        this.config = config;
    }

    /** Takes the diffed list over and tells the adapter which rows changed. */
    public final void latchList(List newList, DiffUtil.DiffResult result) {
        // Both list fields change before the updates are dispatched, so anything the update
        // callback reads from them already sees the new list.
        list = newList;
        readOnlyList = Collections.unmodifiableList(newList);
        result.dispatchUpdatesTo(updateCallback);
        onCurrentListChanged();
    }

    public final void onCurrentListChanged() {
        for (DifferListener listener : listeners) {
            listener.onCurrentListChanged(readOnlyList);
        }
    }
}
