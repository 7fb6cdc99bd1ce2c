/*
 * Gives DetailViewModel the beer endpoints. Each override picks the ApiService call for an id, and
 * itemOf takes the beer field out of an ApiResponse. addBarcode goes through the shared send path.
 */
package unnamed;

import android.app.Application;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

import retrofit2.Call;

/** The beer on BeerDetailFragment; a scanned barcode is added to it. */
public final class BeerDetailViewModel extends DetailViewModel {
    public BeerDetailViewModel(Application application) {
        super(application);
    }

    @Override
    public final Call<ApiResponse> fetch(ApiService api, int id) {
        return api.fetchBeer(id);
    }

    @Override
    public final Call<ApiResponse> sendVote(ApiService api, int id, double vote) {
        return api.voteBeer(id, vote);
    }

    @Override
    public final Call<ApiResponse> sendMine(ApiService api, int id, boolean mine) {
        return api.setBeerMine(id, mine);
    }

    @Override
    public final Call<ApiResponse> sendPicture(ApiService api, int id, String picture) {
        return api.addBeerPicture(id, picture);
    }

    @Override
    public final Object itemOf(Object response) {
        return ((ApiResponse) response).beer;
    }

    public final void addBarcode(String barcode) {
        // Uses the itemId this model currently holds, so the barcode goes to the beer on screen.
        send(api().addBarcode(itemId, barcode));
    }
}
