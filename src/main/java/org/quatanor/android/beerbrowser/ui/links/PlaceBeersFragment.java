/*
 * Lists the beers linked to one place, filling in the hooks of LinkListFragment for Beer items.
 * The parent place comes from the "placeId" argument, and the view model is fetched in onCreate.
 * The adapter is a ResultAdapter with a BeerHelper. Picking an item opens that beer's detail
 * screen.
 */
package org.quatanor.android.beerbrowser.ui.links;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.beer_browser.R;

import unnamed.BeerHelper;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.ItemPresenter;
import unnamed.LinkListFragment;
import unnamed.LinkListViewModel;
import unnamed.ModelDefaults;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import unnamed.PlaceBeersViewModel;
import unnamed.Preconditions;
import unnamed.ResultAdapter;

/**
 * Lists beers linked to a place.
 */
public class PlaceBeersFragment extends LinkListFragment<Beer> {

    public PlaceBeersViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model lookup under the default provider key of its class
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(PlaceBeersViewModel.class);
        String name = modelClass.getQualifiedName();
        // A null qualified name (local or anonymous class) goes to
        // Preconditions.throwIllegalArgument instead of a lookup.
        if (name != null) {
            // The fixed key returns the same instance from this fragment's store across
            // recreation.
            viewModel = (PlaceBeersViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Parent entity is the place identified by {@code placeId}.
     */
    @Override
    public final int getParentId() {
        // Throws without arguments; a bundle without "placeId" yields 0.
        return requireArguments().getInt("placeId");
    }

    /**
     * Navigation zum BeerDetailFragment.
     */
    @Override
    public final void onItemSelected(Object item) {
        Beer beer = (Beer) item;
        NavController navController = NavHostFragment.findNavController(this);
        // Arguments come from BeerDetailFragment.newArguments with the beer's id; null means no
        // extra navigation options.
        navController.navigate(R.id.beerDetailFragment, BeerDetailFragment.newArguments(beer.id), null);
    }

    /**
     * Text für die leere Liste.
     */
    @Override
    public final int getEmptyLabelRes() {
        return R.string.empty_place_beers;
    }

    /**
     * Label für "Bier hinzufügen".
     */
    @Override
    public final int getAddLabelRes() {
        return R.string.add_beer_to_place;
    }

    @Override
    public final LinkListViewModel getViewModel() { return viewModel; }

    @Override
    public final ResultAdapter createAdapter(Consumer longClickHandler, Consumer itemPresenter) {
        // Both handlers are passed through unchanged; this class only picks the BeerHelper.
        return new ResultAdapter(new BeerHelper((byte) 10), longClickHandler, itemPresenter);
    }

    @Override
    public final String getItemTitle(Object item) {
        // Assumes every item is a Beer.
        return ((Beer) item).name;
    }
}
