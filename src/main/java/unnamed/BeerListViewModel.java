package unnamed;

import android.app.Application;
import android.content.Context;

import org.quatanor.android.beerbrowser.BeerBrowserApp;

public class BeerListViewModel extends AppViewModel {
    public final NonNullMutableLiveData beersLiveData = new NonNullMutableLiveData();
    public final NonNullMutableLiveData statusLiveData = new NonNullMutableLiveData();

    public boolean fromNetwork;
    public BeerListViewModel(Application application) {
        super(application);
    }

    /**
     * Always returns the same LiveData instance. A call made while a load is still incomplete
     * starts nothing new.
     */
    public final NonNullMutableLiveData loadBeers(int page, boolean fromNetwork) {
        // do not start loading if already in progress
        if (beersLiveData.getValue() != null && !((LoadResult) beersLiveData.getValue()).isComplete())
            return beersLiveData;
        this.fromNetwork = fromNetwork;

        // put the current progress status
        beersLiveData.setValue( LoadResult.loading() );

        if (fromNetwork)
            TaskChain.execute( ((BeerService) getRepository().service).loadRemote( page ), new SelectorFunction( (byte) 3 ), new BeerLoadCallback( this, (byte) 0 ) );
        else
            TaskChain.execute( ((BeerService) getRepository().service).loadLocal( page ), new SelectorFunction( (byte) 23 ), new BeerLoadCallback( this, (byte) 1 ) );

        return beersLiveData;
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
