/*
 * Keeps the loaded items, the page numbers and the flags that allow one page request at a time.
 * reload and loadMore post a ListUpdate and call start, which marks loading and calls the
 * subclass's loadPage. The subclass must then call onLoaded exactly once with the result. onLoaded
 * clears loading, then either restarts page 0 for a pending reload or merges the page and posts
 * the outcome. Only one request runs at a time, because loadMore waits while loading and reload
 * defers itself.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.beer_browser.R;

/**
 * A paged list (beers, places): page 0 on reload, the next page when the list's last row shows.
 * Pages hold PAGE_SIZE items; a shorter page is the last. The screen observes state (ListUpdate).
 */
public abstract class ItemListViewModel extends AppViewModel {
    public static final int PAGE_SIZE = 10;

    public final MutableLiveData state = new MutableLiveData();
    /**
     * Replaced by a new list on each success rather than changed in place, so a list already
     * posted in a ListUpdate keeps its contents.
     */
    public List items = new ArrayList();
    /** The last page loaded, and the one being loaded. */
    public int page;
    public int loadingPage;
    public boolean hasMore;
    public boolean loading;
    /** A reload asked for while a page was loading: it runs when that page is in. */
    public boolean reloadPending;

    public ItemListViewModel(Application application) {
        super(application);
    }

    /** Starts the request of one page; its outcome goes to onLoaded. */
    public abstract void loadPage(int page);

    /** Loads page 0 with the current filters; the items shown so far stay until it is in. */
    public final void reload() {
        state.setValue(new ListUpdate(2, false, items, 1));
        if (loading) {
            reloadPending = true;
            return;
        }
        // Page 0 is requested; the old items stay in place until onLoaded replaces them.
        start(0);
    }

    /** The next page, if there is one: the footer row shows its progress meanwhile. */
    public final void loadMore() {
        if (!loading && hasMore) {
            state.setValue(new ListUpdate(1, false, items, 2));
            // Requests the page after the last one loaded; page moves on only when that page
            // succeeds.
            start(page + 1);
        }
    }

    public final void start(int page) {
        loading = true;
        loadingPage = page;
        loadPage(page);
    }

    /** A page's LoadResult (data: the page's items). */
    public final void onLoaded(LoadResult result) {
        loading = false;
        // The filters changed while this page loaded: it is dropped for page 0 with the new ones.
        if (reloadPending) {
            reloadPending = false;
            // The page that just arrived is discarded without being merged, and page 0 is
            // requested with the current filters.
            start(0);
            return;
        }
        if (result.isSuccess()) {
            // A null data list counts as an empty page, so it also ends paging.
            List found = result.data == null ? new ArrayList() : (List) result.data;
            // Page 0 starts from an empty list and so replaces the old items; a later page is
            // appended to a copy of them.
            ArrayList list = new ArrayList(loadingPage == 0 ? new ArrayList() : items);
            list.addAll(found);
            items = list;
            page = loadingPage;
            // For example, a page of 10 items leaves hasMore true and a page of 7 sets it false. A
            // full last page costs one extra request, which returns 0 items.
            hasMore = found.size() >= PAGE_SIZE;
            state.setValue(new ListUpdate(1, false, items, 1));
        } else {
            // The network flag is passed on in the ListUpdate, separately from other errors.
            boolean network = result.getMessageRes() == R.string.error_network;
            // A failed first page shows its error (the items in so far stay); a failed later page
            // shows the footer's retry.
            state.setValue(loadingPage == 0 ? new ListUpdate(3, network, items, 1) : new ListUpdate(1, network, items, 3));
        }
    }
}
