package unnamed;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;

// TEMPORARY: replaced by the full interface from the api branch.
public interface ApiService {
    @GET("lookups/beer-types")
    Call<ApiResponse> fetchCategories();

    @GET("lookups/beer-packages")
    Call<ApiResponse> fetchProducers();

    @GET("lookups/beer-ingredients")
    Call<ApiResponse> fetchStyles();

    @GET("lookups/place-types")
    Call<ApiResponse> fetchOrigins();

    @GET("lookups/countries")
    Call<ApiResponse> fetchTags();
}
