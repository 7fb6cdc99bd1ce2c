package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

public class BeerListViewModel extends ItemListViewModel {
    public final MutableLiveData beersLiveData = new MutableLiveData();
    public final MutableLiveData statusLiveData = new MutableLiveData();

    /** The screen's arguments are taken over once (see BeerListFragment.onCreate). */
    public boolean initialized;
    /** The filters: a query (null for none), the order ("latest" newest first, else by name), type and country (0 for any). */
    public String query;
    public String order;
    public int typeId;
    public int countryId;

    public boolean fromNetwork;
    public BeerListViewModel(Application application) {
        super(application);
    }

    /**
     * Always returns the same LiveData instance. A call made while a load is still incomplete
     * starts nothing new.
     */
    public final MutableLiveData loadBeers(int page, boolean fromNetwork) {
        // do not start loading if already in progress
        if (beersLiveData.getValue() != null && !((LoadResult) beersLiveData.getValue()).isComplete())
            return beersLiveData;
        this.fromNetwork = fromNetwork;

        // put the current progress status
        beersLiveData.setValue( LoadResult.loading() );

        // The app keeps no local copy of the beers: every page comes from the API.
        CallRunner.run( ((ApiService) getRepository().primary).fetchBeers( query, typeId, countryId, order, page ), new SelectorFunction( (byte) 3 ), new BeerLoadCallback( this, (byte) 0 ) );

        return beersLiveData;
    }

    @Override
    public final void loadPage(int page) {
        loadBeers(page, true);
    }

    /**
     * Requires the application context to be a BeerBrowserApp, otherwise the cast fails.
     */
    public final MultiHandler getRepository() {
        Context ctxt = appContext;
        // Throws NullPointerException here if appContext is null.
        ctxt.getClass();
        return ((BeerBrowserApp) ctxt.getApplicationContext()).api;
    }

}
