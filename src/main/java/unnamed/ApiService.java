/*
 * Declares the API's endpoints for Retrofit, which builds the implementation. Each method returns
 * an unstarted Call that callers run through CallRunner. Most answers are an ApiResponse, and the
 * caller picks the field it needs, such as beer. Reads send @Query or @Path values; writes are
 * form-encoded POSTs whose @Field values go in the body, with one repeated field per element for
 * the id lists. Retrofit leaves out a query or form parameter whose value is null, so a null
 * query, barcode or location sends no such parameter.
 */
package unnamed;

import java.util.List;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;
import org.quatanor.android.beerbrowser.data.model.AutocompleteResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's API server, relative to https://app.example/api/ (Gson bodies). Every answer carries
 * a status, "OK" on success. Writes need the user's Google access token, which TokenInterceptor
 * sends with every request.
 * Lists are paged from page 0; a page shorter than the server's page size is the last.
 */
public interface ApiService {

    // Lookups, slots 0-4 of MultiHandler.refreshLocaleData

    @GET("lookups/beer-types")
    Call<ApiResponse> fetchBeerTypes();

    /**
     * Lookups take no arguments, and each of the five is its own request.
     */
    @GET("lookups/beer-packages")
    Call<ApiResponse> fetchBeerPackages();

    @GET("lookups/beer-ingredients")
    Call<ApiResponse> fetchBeerIngredients();

    @GET("lookups/countries")
    Call<ApiResponse> fetchCountries();

    @GET("lookups/place-types")
    Call<ApiResponse> fetchPlaceTypes();

    // Beers

    /** A null query and type or country 0 filter nothing; order "latest" puts the newest first, else by name. */
    @GET("beers")
    Call<ApiResponse> fetchBeers(@Query("query") String query, @Query("type") int typeId,
            @Query("country") int countryId, @Query("order") String order, @Query("page") int page);

    /**
     * Its answer's beer is what BeerDetailViewModel.itemOf returns, and what
     * BeerEditViewModel.loadBeer maps with ResponseMapper kind 3.
     */
    @GET("beers/{id}")
    Call<ApiResponse> fetchBeer(@Path("id") int id);

    /** The beer is null when no beer has this barcode. */
    @GET("barcodes/{barcode}")
    Call<ApiResponse> fetchBeerByBarcode(@Path("barcode") String barcode);

    /** Id 0 adds a beer, any other id updates it (its owner only). Content 0 and abv -1 mean unknown. */
    @FormUrlEncoded
    @POST("beers")
    Call<ApiResponse> saveBeer(@Field("id") int id, @Field("name") String name,
            @Field("types") List<Integer> typeIds, @Field("ingredients") List<Integer> ingredientIds,
            @Field("country") int countryId, @Field("package") int packageId,
            @Field("content") int content, @Field("abv") double abv, @Field("barcode") String barcode);

    /**
     * BeerDetailViewModel.addBarcode sends this with its itemId. The id goes in the path, as in
     * beers/42/barcode, and the barcode goes in the form body.
     */
    @FormUrlEncoded
    @POST("beers/{id}/barcode")
    Call<ApiResponse> addBarcode(@Path("id") int beerId, @Field("barcode") String barcode);

    /** Vote 1-5; 0 takes the user's vote back. */
    @FormUrlEncoded
    @POST("beers/{id}/vote")
    Call<ApiResponse> voteBeer(@Path("id") int beerId, @Field("vote") double vote);

    /** Adds the beer to "my beers" or takes it off. */
    @FormUrlEncoded
    @POST("beers/{id}/mine")
    Call<ApiResponse> setBeerMine(@Path("id") int beerId, @Field("mine") boolean mine);

    /** picture: a Base64 JPEG as ImageEncoder.encodeForUpload makes it. */
    @FormUrlEncoded
    @POST("beers/{id}/pictures")
    Call<ApiResponse> addBeerPicture(@Path("id") int beerId, @Field("picture") String picture);

    /**
     * Takes only the beer id and no page number, unlike the paged beer and place lists.
     */
    @GET("beers/{id}/places")
    Call<ApiResponse> fetchBeerPlaces(@Path("id") int beerId);

    // Places

    /** Latitude and longitude are the device location (null when unknown); with them the places come nearest first with their distance in km. */
    @GET("places")
    Call<ApiResponse> fetchPlaces(@Query("query") String query, @Query("type") int typeId,
            @Query("country") int countryId, @Query("latitude") Double latitude,
            @Query("longitude") Double longitude, @Query("page") int page);

    /**
     * The place counterpart of fetchBeer.
     */
    @GET("places/{id}")
    Call<ApiResponse> fetchPlace(@Path("id") int id);

    /** Id 0 adds a place, any other id updates it. Coordinates 0 mean no location. */
    @FormUrlEncoded
    @POST("places")
    Call<ApiResponse> savePlace(@Field("id") int id, @Field("name") String name,
            @Field("address") String address, @Field("country") int countryId,
            @Field("types") List<Integer> typeIds, @Field("latitude") double latitude,
            @Field("longitude") double longitude);

    /**
     * The same vote form as voteBeer, with vote sent as a double.
     */
    @FormUrlEncoded
    @POST("places/{id}/vote")
    Call<ApiResponse> votePlace(@Path("id") int placeId, @Field("vote") double vote);

    /**
     * true adds the place to the user's own list and false takes it off, as setBeerMine does for
     * beers.
     */
    @FormUrlEncoded
    @POST("places/{id}/mine")
    Call<ApiResponse> setPlaceMine(@Path("id") int placeId, @Field("mine") boolean mine);

    /**
     * Sends one picture field, the same shape as addBeerPicture.
     */
    @FormUrlEncoded
    @POST("places/{id}/pictures")
    Call<ApiResponse> addPlacePicture(@Path("id") int placeId, @Field("picture") String picture);

    /**
     * The other direction of fetchBeerPlaces; link below changes which beer-place pairs exist.
     */
    @GET("places/{id}/beers")
    Call<ApiResponse> fetchPlaceBeers(@Path("id") int placeId);

    // Links, pictures, account, search, session

    /** Links the beer to the place, or removes the link when linked is false. */
    @FormUrlEncoded
    @POST("links")
    Call<ApiStatus> link(@Field("beer") int beerId, @Field("place") int placeId,
            @Field("linked") boolean linked);

    /** Vote 1 likes, -1 reports, 0 takes the vote back; the answer holds the picture's beer or place. */
    @FormUrlEncoded
    @POST("pictures/{id}/vote")
    Call<ApiResponse> votePicture(@Path("id") int pictureId, @Field("vote") int vote);

    /** The signed-in user's beers and places. */
    @GET("account/mine")
    Call<ApiResponse> fetchMine();

    /**
     * Its answer type is AutocompleteResponse, not ApiResponse, so callers handle it apart from
     * the others.
     */
    @GET("autocomplete")
    Call<AutocompleteResponse> autocomplete(@Query("query") String query);

    /** Signing out: the server forgets the access token. */
    @DELETE("session")
    Call<ApiStatus> endSession();
}
