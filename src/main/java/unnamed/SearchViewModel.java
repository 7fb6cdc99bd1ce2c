/*
 * Turns each change of the search field into at most one autocomplete request and publishes its
 * state in results: a loading result while waiting, then the answer. pending tracks the one live
 * call, so a newer query or clearing the model cancels it. The type argument narrows the answer to
 * beers or places.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.AutocompleteResponse;

import retrofit2.Call;

/**
 * The search screen's state: the typed query and the autocomplete answer for it. A null result
 * means the query is shorter than the minimum length, so nothing is asked.
 */
public final class SearchViewModel extends AppViewModel {
    /** The minimum query length that is sent to the server. */
    public static final int MIN_CHARS = 3;

    /**
     * It starts empty, but a first empty text still passes the early return because results is
     * null.
     */
    public String query = "";
    /**
     * Starts as null, the below-minimum state.
     */
    public final MutableLiveData results = new MutableLiveData(null);
    public Call<AutocompleteResponse> pending;
    /** The screen's "type" argument: 0 beers and places, 1 beers only, 2 places only. */
    public final int type;

    public SearchViewModel(Application application, SavedStateHandle arguments) {
        super(application);
        Integer type = arguments.get("type");
        // A missing argument falls back to 0, beers and places.
        this.type = type == null ? 0 : type;
    }

    /**
     * Takes the field's text. A query of the minimum length asks the server once; an earlier
     * request still running is cancelled, so only the latest query's answer is shown.
     */
    public final void setQuery(String text) {
        String trimmed = text.trim();
        // Typing "ipa " after "ipa" trims to the same query and sends nothing. After a short query
        // results is null, so the same text is handled again.
        if (trimmed.equals(query) && results.getValue() != null) {
            return;
        }
        query = trimmed;
        // The call is cancelled even when the new query is too short, so a stale answer can't
        // replace the null state.
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        if (trimmed.length() < MIN_CHARS) {
            results.setValue(null);
            return;
        }
        // This is set before the call, so the screen shows loading at once.
        results.setValue(LoadResult.loading());
        ApiService api = (ApiService) ((BeerBrowserApp) appContext).api.primary;
        final Call<AutocompleteResponse> call = api.autocomplete(trimmed);
        pending = call;
        // A cancelled call's answer is dropped, as is any answer to an older query.
        CallRunner.run(call, response -> only((AutocompleteResponse) response), result -> {
            if (pending == call) {
                pending = null;
                results.setValue(result);
            }
        });
    }

    /** A beers-only search drops the places of the answer, a places-only search its beers. */
    public final AutocompleteResponse only(AutocompleteResponse response) {
        // The answer is changed in place and returned; type 0 or any other value keeps both lists.
        if (type == 1) {
            response.places = new ArrayList<>();
        } else if (type == 2) {
            response.beers = new ArrayList<>();
        }
        return response;
    }

    @Override
    protected final void onCleared() {
        if (pending != null) {
            pending.cancel();
        }
    }
}
