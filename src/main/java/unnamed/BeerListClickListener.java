/*
 * Dispatches the beer list's toolbar and chip taps by the kind given at construction. Most
 * branches change a field of the fragment's view model and then call refresh, so the list reloads
 * with the new query, order or filter.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.android.beerbrowser.ui.beers.BeerListFragment;
import org.quatanor.beer_browser.R;

/**
 * The beer list's buttons: 0 add a beer (signed in), 1 the query chip's close icon clears the
 * query, 2 the query chip opens search, 3 "latest" toggles the order, 4 type and 5 country filter.
 */
public final class BeerListClickListener implements View.OnClickListener {
    public final BeerListFragment fragment;
    public final byte kind;

    public BeerListClickListener(BeerListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The model is read once per tap. The filter lambdas capture it and write to it later,
        // when a choice is made.
        final BeerListViewModel model = fragment.viewModel;
        switch (kind) {
            // Adding a beer is gated by sign-in: navigation runs only inside the callback handed
            // to requireSignIn, with the new-beer id as the argument.
            case 0:
                ((MainActivity) fragment.requireActivity()).requireSignIn(R.string.add_beer,
                        () -> NavHostFragment.findNavController(fragment).navigate(R.id.beerEditFragment,
                                BeerEditFragment.newArguments(BeerEditFragment.NEW_BEER_ID, fragment.requireContext(), null)));
                break;
            case 1:
                model.query = null;
                fragment.refresh();
                break;
            case 2:
                fragment.openSearch();
                break;
            case 3:
                // Any order other than "latest", including null, switches to "latest", and
                // "latest" switches back to "default".
                model.order = "latest".equals(model.order) ? "default" : "latest";
                fragment.refresh();
                break;
            case 4:
                // The current filter id is passed so the chooser can mark it. The chosen id is
                // stored, and the list refreshed, only inside the callback.
                fragment.chooseFilter(R.string.filter_type, fragment.filterOptions.types, model.typeId, id -> {
                    model.typeId = id;
                    fragment.refresh();
                });
                // The chip toggled itself on the tap; it stays checked only while a filter is set.
                fragment.updateChips();
                break;
            // Kind 5, and any kind not listed above, reaches this branch.
            default:
                fragment.chooseFilter(R.string.filter_country, fragment.filterOptions.countries, model.countryId, id -> {
                    model.countryId = id;
                    fragment.refresh();
                });
                fragment.updateChips();
        }
    }
}
