/*
 * Keeps three live streams for one parent's links and fills them through CallRunner. load stores
 * the parent and calls refresh, which puts loading and then the mapped list or error into items.
 * findCandidates publishes only the newest search's answer to candidates, or an error text to
 * messages. save sends a link or unlink and hands the outcome to the caller. Subclasses supply the
 * server calls and listOf, which turns an ApiResponse into the shown list.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;

import retrofit2.Call;

/**
 * The links of one parent (a beer's places or a place's beers): the list from the server, the
 * candidates the add dialog offers, and link changes with their messages.
 */
public abstract class LinkListViewModel extends AppViewModel {
    /** LoadResult with the linked items as its data. */
    public final MutableLiveData items = new MutableLiveData();
    /** The items the add dialog offers for its query. */
    public final MutableLiveData candidates = new MutableLiveData();
    /** One-time texts (Resource) to show: a link added, or an error. */
    public final MutableLiveData messages = new MutableLiveData();
    /**
     * -1 means no parent yet, so the first load with any other id refreshes, and a repeated load
     * with the same id does nothing.
     */
    public int parentId = -1;
    /** The latest candidates request; an older one's answer is dropped. */
    public Call<ApiResponse> pendingCandidates;

    public LinkListViewModel(Application application) {
        super(application);
    }

    public abstract Call<ApiResponse> fetchLinked(ApiService api, int parentId);

    public abstract Call<ApiResponse> fetchCandidates(ApiService api, String query);

    public abstract List listOf(ApiResponse response);

    public abstract Call<ApiStatus> link(ApiService api, Object item, boolean linked);

    /**
     * Read from the application on every call; appContext must be the BeerBrowserApp or the cast
     * fails.
     */
    public final ApiService api() {
        return (ApiService) ((BeerBrowserApp) appContext).api.primary;
    }

    /** Loads the parent's links the first time, or when the parent changes. */
    public final void load(int parentId) {
        if (this.parentId != parentId) {
            this.parentId = parentId;
            refresh();
        }
    }

    public final void refresh() {
        // Loading is set first, so observers see progress before CallRunner delivers the mapped
        // list or an error.
        items.setValue(LoadResult.loading());
        CallRunner.run(fetchLinked(api(), parentId), response -> listOf((ApiResponse) response), items::setValue);
    }

    /** A null or blank query offers the first page of all items. */
    public final void findCandidates(String query) {
        // Example: "  ipa " is sent as "ipa", while "   " or null is sent as null.
        String trimmed = query == null || query.trim().isEmpty() ? null : query.trim();
        final Call<ApiResponse> call = fetchCandidates(api(), trimmed);
        // Stored before the call runs, so when an earlier query's answer arrives after a newer
        // call replaced it, the check below drops that answer.
        pendingCandidates = call;
        CallRunner.run(call, response -> listOf((ApiResponse) response), result -> {
            if (pendingCandidates != call) {
                return;
            }
            if (((LoadResult) result).isSuccess()) {
                candidates.setValue(((LoadResult) result).data);
            } else {
                // A failed search leaves candidates as they were, so the dialog keeps its previous
                // offers while the error text goes to messages.
                messages.setValue(new Resource(appContext.getString(((LoadResult) result).getMessageRes())));
            }
        });
    }

    /** Links the item to the parent (or unlinks it) on the server; the callback gets the LoadResult. */
    public final void save(Object item, boolean linked, Consumer callback) {
        // The status body is mapped to null, so the callback learns only whether the save worked
        // and, on failure, its message.
        CallRunner.run(link(api(), item, linked), status -> null, callback);
    }
}
