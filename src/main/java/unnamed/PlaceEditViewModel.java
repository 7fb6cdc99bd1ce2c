/*
 * Keeps the edit form's state across view recreation: the place LiveData, the busy flag, the
 * selected types and country, and whether the fields were filled. loadPlace and save run their
 * calls through CallRunner with ResultCallback kinds 3 and 4 as completions. onPlaceLoaded and
 * onSaved handle a loaded place and a save result. The busy flag both drives the progress display
 * and blocks a second save while one runs.
 */
package unnamed;

import android.app.Application;
import android.location.Geocoder;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.data.model.Place;

/**
 * The place edit form's model: the place being edited, the form's choices and whether a save is
 * running.
 */
public class PlaceEditViewModel extends AppViewModel {
    /**
     * Selected type ids in insertion order; the set ignores duplicates.
     */
    public final LinkedHashSet typeSelection = new LinkedHashSet();
    public final MutableLiveData place = new MutableLiveData();
    public final MutableLiveData busy = new MutableLiveData(Boolean.FALSE);
    public boolean formFilled;
    /**
     * 0 means no country chosen, which the form's save refuses.
     */
    public int countryId;
    /** Looks up the address of the device location. */
    public final Geocoder geocoder;

    public PlaceEditViewModel(Application application) {
        super(application);
        geocoder = new Geocoder(application);
    }

    public final ApiService getService() {
        // Reads the primary service from the application on every call.
        return (ApiService) ((BeerBrowserApp) appContext.getApplicationContext()).api.primary;
    }

    public final void onSaved(LoadResult result, Consumer done) {
        // busy is cleared before done runs, so the save button is enabled again even when the save
        // failed.
        busy.setValue(Boolean.FALSE);
        done.accept(result);
    }

    /** Fetches the place unless it is loading or loaded already. */
    public final MutableLiveData loadPlace(int id) {
        // Only a failure lets a new fetch start; a loading or loaded value is returned as it is,
        // so a rotation does not refetch.
        if (place.getValue() != null && !((LoadResult) place.getValue()).isFailure()) {
            return place;
        }
        // Loading is set before the call, so observers show progress and a second call returns
        // early.
        place.setValue(LoadResult.loading());
        CallRunner.run(getService().fetchPlace(id), new ResponseMapper((byte) 4), new ResultCallback(this, (byte) 3));
        return place;
    }

    /** The loaded place's choices become the form's selections before the place is shown. */
    public final void onPlaceLoaded(LoadResult result) {
        Place loaded = (Place) result.data;
        // Only a successful, non-null place replaces the selections; a failure keeps the user's
        // choices.
        if (result.isSuccess() && loaded != null) {
            typeSelection.clear();
            for (NamedItem item : loaded.types) typeSelection.add(item.id);
            countryId = loaded.country == null ? 0 : loaded.country.id;
        }
        place.setValue(result);
    }

    /**
     * Sends the place with the form's selections (id 0 adds it); done gets the result, with the
     * saved place. A save already running is not started again.
     */
    public final void save(int id, String name, String address, double latitude, double longitude, Consumer done) {
        if (Boolean.TRUE.equals(busy.getValue())) {
            return;
        }
        busy.setValue(Boolean.TRUE);
        // The selected types are copied into a list in their order.
        CallRunner.run(getService().savePlace(id, name, address, countryId, new ArrayList(typeSelection), latitude,
                longitude), new ResponseMapper((byte) 4), new ResultCallback(this, done, (byte) 4));
    }
}
