/*
 * Runs the beer edit form's load and save. loadBeer runs fetchBeer through CallRunner, maps the
 * answer with ResponseMapper kind 3 and reports to ResultCallback kind 1. save sends the form
 * state and reports to ResultCallback kind 2. onBeerLoaded and onSaved each take a LoadResult and
 * publish it. loading is the guard that keeps a second save from starting.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

/**
 * The beer edit form's model: the beer being edited, the form's choices and the save request.
 */
public class BeerEditViewModel extends AppViewModel {

	/**
	 * LinkedHashSet keeps each id once, in the order it was added, and that order is how the ids
	 * are sent.
	 */
	public final LinkedHashSet typeSelection;
	public final LinkedHashSet ingredientSelection;
	public final MutableLiveData beer;
	public final MutableLiveData loading;
	public final MutableLiveData saveResult;
	public boolean formFilled;
	/**
	 * 0 means no country or package, the value onBeerLoaded sets when the beer has none.
	 */
	public int countryId;
	public int packageId;

	public BeerEditViewModel(Application application) {
		super(application);
		this.typeSelection = new LinkedHashSet();
		this.ingredientSelection = new LinkedHashSet();
		this.beer = new MutableLiveData();
		// loading starts as false, not null.
		this.loading = new MutableLiveData(Boolean.FALSE);
		this.saveResult = new MutableLiveData();
	}

	/**
	 * Always returns the same live data. The fetch result arrives later through the callback.
	 */
	public final MutableLiveData loadBeer(int beerId) {
		MutableLiveData ld = this.beer;
		// Any non-failure value is kept, so only an empty or failed state starts a new fetch for
		// beerId.
		if (ld.getValue() != null && !((LoadResult) ld.getValue()).isFailure()) {
			return ld;
		}
		// Set before the fetch starts, so observers see loading at once instead of the old
		// failure.
		ld.setValue(LoadResult.loading());
		Context context = this.appContext;
		MultiHandler beerApi = ((BeerBrowserApp) context.getApplicationContext()).api;
		ResultCallback callback = new ResultCallback(this, (byte) 1);
		CallRunner.run(((ApiService) beerApi.primary).fetchBeer(beerId), new ResponseMapper((byte) 3), callback);
		return ld;
	}

	/** The loaded beer's choices become the form's selections before the beer is shown. */
	public final void onBeerLoaded(LoadResult result) {
		Beer loaded = (Beer) result.data;
		if (result.isSuccess() && loaded != null) {
			typeSelection.clear();
			// Loaded types with ids 3, 7 and 3 leave the selection holding 3 and 7.
			for (NamedItem item : loaded.types) typeSelection.add(item.id);
			ingredientSelection.clear();
			for (NamedItem item : loaded.ingredients) ingredientSelection.add(item.id);
			countryId = loaded.country == null ? 0 : loaded.country.id;
			packageId = loaded.beerPackage == null ? 0 : loaded.beerPackage.id;
		}
		// Published only after the selections are filled, so an observer that fills the form from
		// the beer also finds the matching choices.
		beer.setValue(result);
	}

	/**
	 * Sends the beer with the form's selections (id 0 adds it); saveResult follows the request and
	 * ends with the saved beer. A save already running is not started again.
	 */
	public final void save(int id, String name, int content, double abv, String barcode) {
		// A second tap during a save returns here without sending anything.
		if (Boolean.TRUE.equals(loading.getValue())) {
			return;
		}
		loading.setValue(Boolean.TRUE);
		saveResult.setValue(LoadResult.loading());
		ApiService api = (ApiService) ((BeerBrowserApp) appContext.getApplicationContext()).api.primary;
		// The sets are copied into new lists, so later changes to the selections do not alter this
		// request. A selection of {3, 7} is sent as types=3 and types=7.
		CallRunner.run(api.saveBeer(id, name, new ArrayList(typeSelection), new ArrayList(ingredientSelection),
				countryId, packageId, content, abv, barcode), new ResponseMapper((byte) 3), new ResultCallback(this, (byte) 2));
	}

	public final void onSaved(LoadResult result) {
		// This is the only place loading returns to false, which allows the next save.
		loading.setValue(Boolean.FALSE);
		saveResult.setValue(result);
	}
}
