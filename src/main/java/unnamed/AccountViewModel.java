package unnamed;

import android.app.Application;

import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

/**
 * The signed-in user's beers and places for the account screen (ApiService.fetchMine), as a
 * LoadResult whose data is the API's answer. It receives the fetch's result itself.
 */
public final class AccountViewModel extends AppViewModel implements Consumer {
    /** Null before the first load and after sign-out. */
    public final AccountStore result = new AccountStore();
    /** The fetch under way, or null. */
    public Call pendingRequest;

    public AccountViewModel(Application application) {
        super(application);
    }

    /** The first load for a signed-in account; a loaded result stays, a failed one loads again. */
    public final void load() {
        LoadResult current = (LoadResult) result.getValue();
        if (current == null || current.isError()) {
            result.update(LoadResult.loading());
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
        CallRunner.run(call, Function.identity(), this);
    }

    /** Signed out: the fetch under way is cancelled and the lists are dropped. */
    public final void clear() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        result.update(null);
    }

    @Override
    public final void accept(Object loadResult) {
        pendingRequest = null;
        result.update(loadResult);
    }
}
