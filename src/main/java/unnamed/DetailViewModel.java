/*
 * Holds one beer or place for a detail screen and sends the user's changes to it. reload and
 * refresh fetch the item by itemId and publish the LoadResult into detail. vote, setMine and
 * addPicture build their call through the subclass and pass it to send, which raises loading;
 * DetailResult clears loading and publishes the answer. The subclass supplies the calls and
 * itemOf, which picks the item out of a response.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.Locale;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;

import retrofit2.Call;

/**
 * One beer or place on its detail screen: the item as the server sends it, the busy flag of a
 * change being sent, and one-time messages. The subclass names the API calls of its kind of item.
 */
public abstract class DetailViewModel extends AppViewModel {
    /** LoadResult with the beer or place as its data. */
    public final MutableLiveData detail = new MutableLiveData();
    /** True while a vote, "mine" mark, picture or barcode is being sent. */
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    /** Resource with the string resource of a message to show once. */
    public final MutableLiveData error = new MutableLiveData();
    /**
     * The id passed to every fetch and change; it stays 0 until set.
     */
    public int itemId;
    /** The device language of the last load. */
    public String language;

    public DetailViewModel(Application application) {
        super(application);
    }

    public abstract Call<ApiResponse> fetch(ApiService api, int id);

    public abstract Call<ApiResponse> sendVote(ApiService api, int id, double vote);

    public abstract Call<ApiResponse> sendMine(ApiService api, int id, boolean mine);

    public abstract Call<ApiResponse> sendPicture(ApiService api, int id, String picture);

    /** The beer or the place in the server's answer. */
    public abstract Object itemOf(Object response);

    public final ApiService api() {
        // Every call goes through the application's primary API client, so the application must be
        // a BeerBrowserApp or this cast throws.
        return (ApiService) ((BeerBrowserApp) appContext).api.primary;
    }

    /** Loads the item anew, showing the loading state first. */
    public final void reload() {
        // Stored before the load starts, so it names the language in effect for this request.
        language = Locale.getDefault().getLanguage();
        detail.setValue(LoadResult.loading());
        refresh();
    }

    /** Loads the item anew while the current one stays shown. */
    public final void refresh() {
        // The response is mapped through itemOf, and whatever CallRunner delivers is set directly
        // into detail; the busy flag is not touched.
        CallRunner.run(fetch(api(), itemId), this::itemOf, detail::setValue);
    }

    /** Vote 1-5; 0 takes the user's vote back. */
    public final void vote(double vote) {
        send(sendVote(api(), itemId, vote));
    }

    public final void setMine(boolean mine) {
        send(sendMine(api(), itemId, mine));
    }

    /** picture: a Base64 JPEG (ImageEncoder). */
    public final void addPicture(String picture) {
        send(sendPicture(api(), itemId, picture));
    }

    /**
     * Sends a change; the server answers with the changed item, which is shown. On failure the
     * message is shown and the item shown again as it was, so the views drop the user's change.
     */
    public final void send(Call<ApiResponse> call) {
        loading.setValue(Boolean.TRUE);
        CallRunner.run(call, this::itemOf, new DetailResult(this, (byte) 0));
    }
}
