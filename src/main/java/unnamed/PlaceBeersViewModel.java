/*
 * Adapts LinkListViewModel to beers at a place. It fetches the place's beers by parent id,
 * searches all beers by query for candidates, reads the beers list from each response, and links
 * or unlinks a beer with the place.
 */
package unnamed;

import android.app.Application;

import java.util.List;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;
import org.quatanor.android.beerbrowser.data.model.Beer;

import retrofit2.Call;

/** The beers served at a place (the parent); the candidates to add are beers. */
public final class PlaceBeersViewModel extends LinkListViewModel {
    public PlaceBeersViewModel(Application application) {
        super(application);
    }

    @Override
    public final Call<ApiResponse> fetchLinked(ApiService api, int parentId) {
        return api.fetchPlaceBeers(parentId);
    }

    @Override
    public final Call<ApiResponse> fetchCandidates(ApiService api, String query) {
        // Only the query is set; the other search arguments are passed as zero or null.
        return api.fetchBeers(query, 0, 0, null, 0);
    }

    @Override
    public final List listOf(ApiResponse response) {
        // Every response is read through ApiResponse.orEmpty, whatever the call that produced it.
        return ApiResponse.orEmpty(response.beers);
    }

    @Override
    public final Call<ApiStatus> link(ApiService api, Object item, boolean linked) {
        // Uses the base class's parentId, so the parent must be set before any link or unlink.
        return api.link(((Beer) item).id, parentId, linked);
    }
}
