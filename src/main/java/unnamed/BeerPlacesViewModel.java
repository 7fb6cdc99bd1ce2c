/*
 * Specializes the link list model for beer–place links. The parent is a beer, and linked items
 * come from that beer's places endpoint. Candidates come from a place search, and linking sends
 * the parent id and place id with the desired state.
 */
package unnamed;

import android.app.Application;

import java.util.List;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;
import org.quatanor.android.beerbrowser.data.model.Place;

import retrofit2.Call;

/** The places that serve a beer (the parent); the candidates to add are places. */
public final class BeerPlacesViewModel extends LinkListViewModel {
    public BeerPlacesViewModel(Application application) {
        super(application);
    }

    @Override
    public final Call<ApiResponse> fetchLinked(ApiService api, int parentId) {
        return api.fetchBeerPlaces(parentId);
    }

    @Override
    public final Call<ApiResponse> fetchCandidates(ApiService api, String query) {
        // Only the query is set; the other search parameters are passed as zeros and nulls.
        return api.fetchPlaces(query, 0, 0, null, null, 0);
    }

    @Override
    public final List listOf(ApiResponse response) {
        return ApiResponse.orEmpty(response.places);
    }

    @Override
    public final Call<ApiStatus> link(ApiService api, Object item, boolean linked) {
        // parentId is the field inherited from LinkListViewModel, so it must be set before link is
        // called.
        return api.link(parentId, ((Place) item).id, linked);
    }
}
