/*
 * Loads the picture list of either a beer or a place, chosen by the beer flag together with id,
 * and publishes it through the pictures LiveData. getPictures starts a load only when nothing is
 * held yet or the item differs, so a recreated screen reuses the last list. reload marks the state
 * as loading; CallRunner then runs the fetch, maps the answer through picturesOf and sets the
 * result. vote sends one picture's vote and hands the answer's pictures to DetailResult kind 1.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.Picture;

/**
 * The pictures of one beer or place for the gallery, and the user's like (1) or report (-1) votes
 * on them.
 */
public final class GalleryViewModel extends AppViewModel {
    /** LoadResult with the list of pictures as its data. */
    public final MutableLiveData pictures = new MutableLiveData();
    /** Resource with the string resource of a message to show once. */
    public final MutableLiveData error = new MutableLiveData();
    /**
     * Together with beer, names the item whose pictures are held. Both are set before reload runs,
     * because picturesOf reads beer when the answer arrives.
     */
    public int id;
    public boolean beer;

    public GalleryViewModel(Application application) {
        super(application);
    }

    public final ApiService api() {
        return (ApiService) ((BeerBrowserApp) appContext).api.primary;
    }

    /** Loads the pictures the first time, or when the item changes. */
    public final LiveData getPictures(int id, boolean beer) {
        // For example, after getPictures(5, true), a call with (5, false) reloads, because the
        // place with id 5 is a different item.
        if (pictures.getValue() == null || this.id != id || this.beer != beer) {
            this.id = id;
            this.beer = beer;
            reload();
        }
        return pictures;
    }

    public final void reload() {
        pictures.setValue(LoadResult.loading());
        // The beer flag picks both the request and, in picturesOf, the part of the answer that
        // holds the list.
        CallRunner.run(beer ? api().fetchBeer(id) : api().fetchPlace(id), this::picturesOf, pictures::setValue);
    }

    /** The pictures of the beer or place in the server's answer. */
    public final Object picturesOf(Object response) {
        ApiResponse answer = (ApiResponse) response;
        return beer ? answer.beer.pictures : answer.place.pictures;
    }

    /** Vote 1 likes, -1 reports, 0 takes the vote back. The answer's pictures are shown. */
    public final void vote(Picture picture, int vote) {
        CallRunner.run(api().votePicture(picture.id, vote), this::picturesOf, new DetailResult(this, (byte) 1));
    }
}
