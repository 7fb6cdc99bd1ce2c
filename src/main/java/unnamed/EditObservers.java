/*
 * Observers of the beer edit screen, chosen by kind, that keep the form in step with the view
 * model. The lookups observer stores the choice lists in fragment.options and starts the beer's
 * load. show waits for those options, then renders a new form, a loading or error state, or the
 * loaded beer. onSaveResult drives the busy indicator and, once a save finishes, reports the error
 * or navigates to the beer's detail page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.beer_browser.R;

/** Beer edit observers: kind 0 the beer to edit, 1 the save request, 2 the lookups. */
public final class EditObservers implements Observer {
    public final byte kind;
    public final BeerEditFragment fragment;

    public EditObservers(BeerEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // show reads the beer's value again itself, so the delivered value is not used.
                show(fragment);
                break;
            case 1:
                onSaveResult(fragment, (LoadResult) value);
                break;
            default:
                LoadResult lookups = (LoadResult) value;
                if (lookups == null || lookups.isLoading()) {
                    fragment.adapter.showLoading();
                } else if (lookups.isError()) {
                    fragment.adapter.showError(lookups.getMessageRes());
                } else {
                    fragment.options = (LookupLists) lookups.data;
                    int beerId = fragment.requireArguments().getInt("beerId");
                    if (beerId != BeerEditFragment.NEW_BEER_ID) {
                        // Starting the beer load here means it follows the lookups; show then
                        // renders whatever state that load is in.
                        fragment.viewModel.loadBeer(beerId);
                    }
                    show(fragment);
                }
        }
    }

    /**
     * Once the lookups are there: a new beer's empty form, else the state of the beer's load and
     * then the beer.
     */
    public static void show(BeerEditFragment fragment) {
        // Until the lookups arrive nothing is drawn, so a beer update before then is dropped and
        // drawn later by the lookups observer.
        if (fragment.options == null) {
            return;
        }
        if (fragment.requireArguments().getInt("beerId") == BeerEditFragment.NEW_BEER_ID) {
            fragment.showBeer(null);
            return;
        }
        // Example: with the lookups loaded and the beer still null or loading, the adapter shows
        // progress; once its LoadResult has data, showBeer fills the form.
        LoadResult result = (LoadResult) fragment.viewModel.beer.getValue();
        if (result == null || result.isLoading()) {
            fragment.adapter.showLoading();
        } else if (result.isError()) {
            fragment.adapter.showError(result.getMessageRes());
        } else {
            fragment.showBeer((Beer) result.data);
        }
    }

    /**
     * While saving the progress shows and save is off. A failure is told; a saved beer is shown on
     * its page: the page it was edited from (told that it changed), else a new one instead of this
     * form. A result is handled once.
     */
    public static void onSaveResult(BeerEditFragment fragment, LoadResult result) {
        if (result == null) {
            return;
        }
        boolean loading = result.isLoading();
        fragment.binding.busy.setVisibility(loading ? View.VISIBLE : View.GONE);
        fragment.binding.save.setEnabled(!loading);
        if (loading) {
            return;
        }
        // Clearing the live data sends any later redelivery, for example to a new observer, to the
        // null check above, so the message or navigation happens only once.
        fragment.viewModel.saveResult.setValue(null);
        if (result.isError()) {
            ((MainActivity) fragment.requireActivity()).showMessage(result.getMessageRes());
            return;
        }
        Beer beer = (Beer) result.data;
        NavController navController = NavHostFragment.findNavController(fragment);
        NavBackStackEntry previous = navController.getPreviousBackStackEntry();
        // A previous entry with the detail destination and this beerId means the form was opened
        // from this beer's own page.
        if (previous != null && previous.getDestination().getId() == R.id.beerDetailFragment
                && previous.getArguments() != null && previous.getArguments().getInt("beerId") == beer.id) {
            previous.getSavedStateHandle().set("changed", Boolean.TRUE);
            navController.popBackStack();
            return;
        }
        Bundle args = new Bundle();
        args.putInt("beerId", beer.id);
        // popUpTo the edit destination, inclusive, removes the form, so Back from the new page
        // skips it.
        navController.navigate(R.id.beerDetailFragment, args,
                new NavOptions.Builder().setPopUpTo(R.id.beerEditFragment, true).build());
    }
}
