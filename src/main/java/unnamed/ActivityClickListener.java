/*
 * One listener class serves three buttons, chosen by kind, and every kind navigates through
 * MainActivity.navigateTo.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/** Home's browse buttons: 0 all beers, 1 all places, 2 the latest beers. */
public final class ActivityClickListener implements View.OnClickListener {
    public final byte kind;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Null arguments open the beer list with no order set.
                activity.navigateTo(R.id.beerListFragment, null);
                break;
            case 1:
                activity.navigateTo(R.id.placeListFragment, null);
                break;
            // Any kind other than 0 or 1 lands here and sends order "latest", the value fetchBeers
            // uses for newest first.
            default:
                Bundle args = new Bundle();
                args.putString("order", "latest");
                activity.navigateTo(R.id.beerListFragment, args);
        }
    }
}
