/*
 * Lists the places linked to one beer, filling in the hooks of LinkListFragment for Place items.
 * The parent beer comes from the "beerId" argument, and the view model is fetched in onCreate. The
 * adapter is a ResultAdapter with a PlaceHelper. Picking an item opens that place's detail screen.
 */
package org.quatanor.android.beerbrowser.ui.links;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.places.PlaceDetailFragment;
import org.quatanor.beer_browser.R;

import unnamed.BeerPlacesViewModel;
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
import unnamed.PlaceHelper;
import unnamed.Preconditions;
import unnamed.ResultAdapter;

/**
 * Lists places linked to a beer.
 */
public class BeerPlacesFragment extends LinkListFragment<Place> {

    public BeerPlacesViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model lookup under the default provider key of its class
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(BeerPlacesViewModel.class);
        String name = modelClass.getQualifiedName();
        // A null qualified name (local or anonymous class) goes to
        // Preconditions.throwIllegalArgument instead of a lookup.
        if (name != null) {
            // The fixed key returns the same instance from this fragment's store across
            // recreation.
            viewModel = (BeerPlacesViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Parent entity is the beer identified by {@code beerId}.
     */
    @Override
    public final int getParentId() {
        // Throws without arguments; a bundle without "beerId" yields 0.
        return requireArguments().getInt("beerId");
    }

    /**
     * Navigation zum PlaceDetailFragment.
     */
    @Override
    public final void onItemSelected(Object item) {
        Place place = (Place) item;
        NavController navController = NavHostFragment.findNavController(this);
        // Arguments come from PlaceDetailFragment.newArguments with the place's id; null means no
        // extra navigation options.
        navController.navigate(R.id.placeDetailFragment, PlaceDetailFragment.newArguments(place.id), null);
    }

    /**
     * Text für die leere Liste.
     */
    @Override
    public final int getEmptyLabelRes() {
        return R.string.empty_beer_places;
    }

    /**
     * Label für "Ort hinzufügen".
     */
    @Override
    public final int getAddLabelRes() {
        return R.string.add_place_to_beer;
    }

    @Override
    public final LinkListViewModel getViewModel() { return viewModel; }

    @Override
    public final ResultAdapter createAdapter(Consumer longClickHandler, Consumer itemPresenter) {
        // Both handlers are passed through unchanged; this class only picks the PlaceHelper.
        return new ResultAdapter(new PlaceHelper((byte) 10), longClickHandler, itemPresenter);
    }

    @Override
    public final String getItemTitle(Object item) {
        // Assumes every item is a Place.
        return ((Place) item).name;
    }
}
