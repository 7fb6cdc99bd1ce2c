/*
 * Shows the searchable list of places on top of the shared ItemListFragment. onCreate obtains the
 * PlaceListViewModel and seeds its query from the "query" argument once. onViewCreated observes
 * the place lookups and, while the model has no location, either fetches one or asks for location
 * permission a single time. setupViews wires the add button and the query, type and country chips.
 * updateChips renders those chips from the model's query and filters together with filterLabels,
 * and refresh redraws them, scrolls to the top and reloads the model.
 */
package org.quatanor.android.beerbrowser.ui.places;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.beer_browser.R;

import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.FilterLabels;
import unnamed.FragmentResultHandler;
import unnamed.ItemListFragment;
import unnamed.ItemListViewModel;
import unnamed.ModelDefaults;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import unnamed.PlaceHelper;
import unnamed.PlaceListCallback;
import unnamed.PlaceListClickListener;
import unnamed.PlaceListViewModel;
import unnamed.Preconditions;
import unnamed.ResultAdapter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.LocationHelper;
import unnamed.TypedCallback;

public class PlaceListFragment extends ItemListFragment<Place> {
    /**
     * Registered at construction; permission results go to a TypedCallback tagged 18.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Holds the type and country label sets that updateChips looks filter values up in.
     */
    public FilterLabels filterLabels = new FilterLabels();
    public PlaceListViewModel viewModel;

    public PlaceListFragment() {
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        permissionLauncher = (ActivityResultLauncher<String[]>) registerForResult(new TypedCallback(this, (byte) 18), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(PlaceListViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name != null) {
            PlaceListViewModel model = (PlaceListViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            viewModel = model;
            // The argument is read on every onCreate, but because the model outlives a recreated
            // fragment, only the first read takes effect. If the fragment was opened with "query"
            // = "ipa" and the user then cleared it, a recreation finds queryInitialized true and
            // leaves the query null instead of restoring "ipa". A missing bundle or key seeds the
            // query with null.
            BaseBundle args = getArguments();
            String query = args == null ? null : args.getString("query");
            // the query argument is only applied the first time
            if (!model.queryInitialized) {
                model.queryInitialized = true;
                model.query = query;
            }
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BeerBrowserApp)requireContext().getApplicationContext()).api.getPlaceLookups().observe(
                getViewLifecycleOwner(), new FragmentResultHandler(this, (byte) 3));

        // Location work happens only while the model has none; once viewModel.location is set, a
        // recreated view skips both the permission prompt and the fetch.
        if(viewModel.location == null) {
            LocationHelper locationHelper = ((BeerBrowserApp)requireContext().getApplicationContext()).locationHelper;

            SharedPreferences pref = requireContext().getSharedPreferences("ui", Context.MODE_PRIVATE);
            // Without permission, the prompt is shown at most once while the private "ui"
            // preferences keep the "asked_location" flag. The flag is written before launching, so
            // after a dismissal or denial, later visits neither prompt nor fetch.
            if(!locationHelper.hasLocationPermission()) {
                // note that we have asked for location before
                if(!pref.getBoolean("asked_location", false)) {
                    pref.edit().putBoolean("asked_location", true).apply();
                    permissionLauncher.launch(LocationHelper.LOCATION_PERMISSIONS);
                }
            } else
                ((BeerBrowserApp)requireContext().getApplicationContext()).locationHelper.fetchLocation(
                        new PlaceListCallback(this, (byte) 1));
        }
    }

    @Override
    public final int getEmptyText() {
        return R.string.empty_places;
    }

    @Override
    public final ResultAdapter createAdapter() {
        // Row clicks go to a PlaceListCallback tagged 2; the adapter's third argument is null.
        PlaceListCallback onClick = new PlaceListCallback(this, (byte) 2);
        return new ResultAdapter(new PlaceHelper((byte) 10), onClick, null);
    }

    @Override
    public final void openSearch() {
        NavController navController = NavHostFragment.findNavController(this);
        Bundle args = new Bundle();
        args.putInt("type", 2);
        navController.navigate(R.id.searchFragment, args, null);
    }

    @Override
    public final void setupViews() {
        ((ExtendedFloatingActionButton) binding.fab).setText(R.string.add_place);
        ((ExtendedFloatingActionButton) binding.fab).setOnClickListener(new PlaceListClickListener(this, (byte) 0));

        ((Chip) binding.queryChip).setOnCloseIconClickListener(new PlaceListClickListener(this, (byte) 1));

        ((Chip) binding.queryChip).setOnClickListener(new PlaceListClickListener(this, (byte) 2));

        ((Chip) binding.typeChip).setOnClickListener(new PlaceListClickListener(this, (byte) 3));

        ((Chip) binding.countryChip).setOnClickListener(new PlaceListClickListener(this, (byte) 4));

        // Runs after the listeners are attached, so the chips show the current query and filters
        // as soon as the view is set up.
        updateChips();
    }

    @Override
    public final ItemListViewModel getListViewModel() {
        return viewModel;
    }

    /**
     * Chips are redrawn and the list is scrolled to its first row before reload is requested, so
     * the visible state already matches the new query or filters.
     */
    public final void refresh() {
        updateChips();
        ((RecyclerView)binding.list).scrollToPosition(0);
        viewModel.reload();
    }

    public final void updateChips() {
        // binding is null before the view exists and after it is destroyed; returning early lets
        // callers invoke this at any time.
        if(binding == null)
            return;

        // The query chip counts only a trimmed query of at least three characters. " ab " trims to
        // "ab", length 2, so the chip is hidden and its text null, while " lager " shows the chip
        // with "lager" formatted into it.
        boolean query = viewModel.query != null && viewModel.query.trim().length() >= 3;
        ((Chip) binding.queryChip).setVisibility(query ? View.VISIBLE : View.GONE);
        ((Chip) binding.queryChip).setCloseIconVisible(true);
        ((Chip) binding.queryChip).setText(query ? formatString(R.string.query_chip, viewModel.query.trim()) : null);

        // A type filter of 0 leaves the chip unchecked. Text and checked state are computed
        // separately, so when labelFor returns null for a non-zero filter, the chip is checked but
        // shows the generic place-type caption.
        String newValue = FilterLabels.labelFor(viewModel.typeFilter,
                filterLabels.types);
        ((Chip) binding.typeChip).setText(newValue == null ? getString(R.string.filter_place_type)
                : formatString(R.string.filter_type_value, newValue));
        ((Chip) binding.typeChip).setChecked(viewModel.typeFilter != 0);

        // The country chip follows the same rules, using countryFilter, the country labels and its
        // own captions.
        newValue = FilterLabels.labelFor(viewModel.countryFilter,
                filterLabels.countries);
        ((Chip) binding.countryChip).setText(newValue == null ? getString(R.string.filter_country)
                : formatString(R.string.filter_country_value, newValue));
        ((Chip) binding.countryChip).setChecked(viewModel.countryFilter != 0);
    }
}
