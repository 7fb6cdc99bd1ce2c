/*
 * Keeps the Application as a plain Context, so subclasses can reach the app object, for example by
 * casting to BeerBrowserApp, without an activity.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

/** The app's view-model base: keeps the application context. */
public class AppViewModel extends AndroidViewModel {
    public final Context appContext;

    public AppViewModel(Application application) {
        super(application);
        this.appContext = application;
    }
}
