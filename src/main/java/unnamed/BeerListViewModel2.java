package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashSet;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

public class BeerListViewModel2 extends AppViewModel {

	public final LinkedHashSet selectedIds;
	public final LinkedHashSet favoriteIds;
	public final ResultSink beers;
	public final ResultSink loading;
	public final ResultSink errors;
	public boolean hasMore;
	public int pageIndex;
	public int sortOrder;

	public BeerListViewModel2(Application application) {
		super(application);
		this.selectedIds = new LinkedHashSet();
		this.favoriteIds = new LinkedHashSet();
		this.beers = new ResultSink();
		// loading starts as false, not null.
		this.loading = new ResultSink(Boolean.FALSE);
		this.errors = new ResultSink();
	}

	/**
	 * Always returns the same live data. The fetch result arrives later through the callback.
	 */
	public final ResultSink loadBeers(int i) {
		ResultSink ld = this.beers;
		// Any non-failure value is kept, so only an empty or failed state starts a new fetch for
		// id i.
		if (ld.getValue() != null && !((LoadResult) ld.getValue()).isFailure()) {
			return ld;
		}
		ld.setValue(LoadResult.loading());
		Context context = this.appContext;
		MultiHandler beerApi = ((BeerBrowserApp) context.getApplicationContext()).api;
		ResultCallback callback = new ResultCallback(this, (byte) 1);
		CallRunner.run(((BeerApi) beerApi.primary).fetchBeer(i), new ResponseMapper((byte) 3), callback);
		return ld;
	}
}
