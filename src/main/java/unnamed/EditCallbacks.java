/*
 * Runnable actions of the beer edit screen, chosen by kind. Kind 0 asks the app's API for the
 * lookups and, when an existing beer is being edited, loads that beer again. Any other kind clears
 * the type label's error once a type chip changes.
 */
package unnamed;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;

/** Beer edit actions: kind 0 retry after a failed load, 1 a type chip toggled. */
public final class EditCallbacks implements Runnable {
    public final byte kind;
    public final BeerEditFragment fragment;

    public EditCallbacks(BeerEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Both start again only after a failure.
                ((BeerBrowserApp) fragment.requireContext().getApplicationContext()).api.getLookups();
                // A new beer (NEW_BEER_ID) has nothing to reload.
                int beerId = fragment.requireArguments().getInt("beerId");
                if (beerId != BeerEditFragment.NEW_BEER_ID) {
                    fragment.viewModel.loadBeer(beerId);
                }
                break;
            default:
                fragment.binding.typesLabel.setError(null);
        }
    }
}
