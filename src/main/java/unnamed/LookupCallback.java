/*
 * Joins the outcomes of several lookup requests into one published result. The counters sit in
 * one-element arrays so that every use of the same arrays counts down and marks failure in one
 * shared place. Only the call that brings pending to zero writes to the live data.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

/**
 * The callback that the five requests of one lookup load share (MultiHandler.refreshLocaleData).
 * Each outcome counts pending down; a failed one sets failed and the first failure is kept. When
 * the last is in, the handler's live data gets the collector as success, or that first failure.
 */
public final class LookupCallback implements Consumer {
    public final MultiHandler handler;
    public final boolean[] failed;
    public final int[] pending;
    public final LookupCollector collector;
    public LoadResult failure;

    public LookupCallback(MultiHandler handler, boolean[] failed, int[] pending, LookupCollector collector) {
        this.handler = handler;
        this.failed = failed;
        this.pending = pending;
        this.collector = collector;
    }

    @Override
    public final void accept(Object value) {
        LoadResult result = (LoadResult) value;
        // Example with pending at 5: a failure on the second outcome sets failed and keeps it,
        // later failures are ignored, and the fifth outcome publishes that second result instead
        // of the collector.
        if (!result.isSuccess() && !failed[0]) {
            failed[0] = true;
            failure = result;
        }
        pending[0]--;
        if (pending[0] == 0) {
            MutableLiveData observable = (MutableLiveData) handler.secondary;
            observable.setValue(failed[0] ? failure : LoadResult.success(collector));
        }
    }
}
