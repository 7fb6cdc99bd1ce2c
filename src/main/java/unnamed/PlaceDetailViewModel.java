/*
 * Gives DetailViewModel the place-specific calls: fetching a place by id, voting, marking it as
 * mine and adding a picture. It also takes the place out of a fetched response.
 */
package unnamed;

import android.app.Application;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

import retrofit2.Call;

/** The place on PlaceDetailFragment. */
public final class PlaceDetailViewModel extends DetailViewModel {
    public PlaceDetailViewModel(Application application) {
        super(application);
    }

    @Override
    public final Call<ApiResponse> fetch(ApiService api, int id) {
        return api.fetchPlace(id);
    }

    @Override
    public final Call<ApiResponse> sendVote(ApiService api, int id, double vote) {
        return api.votePlace(id, vote);
    }

    @Override
    public final Call<ApiResponse> sendMine(ApiService api, int id, boolean mine) {
        return api.setPlaceMine(id, mine);
    }

    @Override
    public final Call<ApiResponse> sendPicture(ApiService api, int id, String picture) {
        return api.addPlacePicture(id, picture);
    }

    @Override
    public final Object itemOf(Object response) {
        // Casts the response to ApiResponse and returns its place field as the item.
        return ((ApiResponse) response).place;
    }
}
