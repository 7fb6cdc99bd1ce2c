/*
 * Loads the signed-in user's lists into result. load sets the loading state and calls refresh.
 * refresh runs fetchMine through CallRunner and passes the answer to ResultConsumer kind 2, built
 * with the value result held when the fetch began. pendingRequest is both the guard against
 * overlapping fetches and the handle that clear cancels at sign-out.
 */
package unnamed;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import java.util.function.Function;

import retrofit2.Call;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

/**
 * The signed-in user's beers and places for the account screen (ApiService.fetchMine), as a
 * LoadResult whose data is the API's answer. A reload's answer goes through ResultConsumer kind 2,
 * which keeps the earlier lists when the reload fails.
 */
public final class AccountViewModel extends AppViewModel {
    /** Null before the first load and after sign-out. */
    public final MutableLiveData result = new MutableLiveData();
    /** The fetch under way, or null. */
    public Call pendingRequest;

    public AccountViewModel(Application application) {
        super(application);
    }

    /** The first load for a signed-in account; a loaded result stays, a failed one loads again. */
    public final void load() {
        LoadResult current = (LoadResult) result.getValue();
        // For example, null or an error shows loading and fetches, while a loaded result returns
        // at once.
        if (current == null || current.isError()) {
            result.setValue(LoadResult.loading());
            refresh();
        }
    }

    /** Fetches the lists again; nothing starts while a fetch is under way. */
    public final void refresh() {
        if (pendingRequest != null) {
            return;
        }
        MultiHandler api = ((BeerBrowserApp) appContext).api;
        Call call = ((ApiService) api.primary).fetchMine();
        pendingRequest = call;
        // The consumer captures the value present now. After load, that value is the loading
        // state; on a later refresh, it is the earlier lists that a failed reload keeps.
        ResultConsumer consumer = new ResultConsumer(this, result.getValue(), (byte) 2);
        // The answer of a fetch cancelled at sign-out is dropped.
        CallRunner.run(call, Function.identity(), loaded -> {
            // After clear has cancelled the call, isCanceled is true and the answer never reaches
            // the consumer.
            if (!call.isCanceled()) {
                consumer.accept(loaded);
            }
        });
    }

    /** Signed out: the fetch under way is cancelled and the lists are dropped. */
    public final void clear() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // A null value tells observers there are no lists, the same state as before the first
        // load.
        result.setValue(null);
    }

    /** A failed reload's message, while the earlier lists stay. */
    public final void showError(int messageRes) {
        // Uses the application context, so no activity is needed.
        Toast.makeText(appContext, messageRes, Toast.LENGTH_LONG).show();
    }
}
