/*
 * Beer list screen built on ItemListFragment. onCreate gets the BeerListViewModel and copies the
 * query and order arguments into it once. setupViews wires the add button and the filter chips,
 * and updateChips shows the view model's query, order, type and country on those chips, using
 * filterOptions for names. refresh updates the chips, scrolls to the top and reloads.
 * onViewCreated also observes the app's lookup lists.
 */
package org.quatanor.android.beerbrowser.ui.beers;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.beer_browser.R;

import unnamed.ItemListFragment;
import unnamed.BeerItemCallback;
import unnamed.BeerListViewModel;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.BeerHelper;
import unnamed.Preconditions;
import unnamed.FragmentResultHandler;
import unnamed.GmsCodeScanner;
import unnamed.BeerListClickListener;
import unnamed.ItemListViewModel;
import unnamed.LookupLists;
import unnamed.ModelDefaults;
import unnamed.ModelProvider;
import androidx.navigation.NavController;
import unnamed.ResultAdapter;
import unnamed.ScannerCallbacks;

public class BeerListFragment extends ItemListFragment<Beer> {

    /**
     * Holds query, order, typeId and countryId, which updateChips displays and refresh reloads
     * with.
     */
    public BeerListViewModel viewModel;
    /**
     * Starts empty, so updateChips shows the generic type and country labels until names are
     * available.
     */
    public LookupLists filterOptions = new LookupLists();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ModelProvider resolver = new ModelProvider(getViewModelStore(),
                ModelDefaults.factoryOf(this), ModelDefaults.extrasOf(this));
        final ClassReference modelClass = ClassReferences.of(BeerListViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (BeerListViewModel) resolver.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Missing arguments act as an empty bundle, which gives a null query and a null order.
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String query = args.getString("query");
        final String order = args.getString("order");
        // Only the first creation takes the arguments over
        if (!viewModel.initialized) {
            viewModel.initialized = true;
            viewModel.query = query;
            // A missing order falls back to "default"; updateChips checks the latest chip only for
            // "latest".
            viewModel.order = order == null ? "default" : order;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BeerBrowserApp) requireContext().getApplicationContext())
                .api.getLookups().observe(getViewLifecycleOwner(),
                new FragmentResultHandler(this, (byte) 1));

    }

    @Override
    public final ResultAdapter createAdapter() {
        // Byte 0 selects the item-click behaviour in the shared callback class.
        final BeerItemCallback beerItemCallback = new BeerItemCallback(this, (byte)0);
        return new ResultAdapter(
                new BeerHelper((byte)10),
                beerItemCallback, null);
    }

    @Override
    public final int getEmptyText() {
        return R.string.empty_beers;
    }

    @Override
    public final void startScan() {
        // Requests the code scanner module and reports back through ScannerCallbacks with code 1.
        GmsCodeScanner.requestCodeScannerModule(this, new ScannerCallbacks(this,(byte)1));
    }

    @Override
    public final void openSearch() {
        final NavController router = NavHostFragment.findNavController(this);
        final Bundle args = new Bundle();
        // The search destination gets type 1 as its argument.
        args.putInt("type", 1);
        router.navigate(R.id.searchFragment, args, null);
    }

    @Override
    public final void setupViews() {
        ((ExtendedFloatingActionButton) binding.fab).setText(R.string.add_beer);
        ((ExtendedFloatingActionButton) binding.fab).setOnClickListener(new BeerListClickListener(this, (byte)0));
        ((Chip) binding.queryChip).setOnCloseIconClickListener(new BeerListClickListener(this, (byte)1));
        ((Chip) binding.queryChip).setOnClickListener(new BeerListClickListener(this, (byte)2));
        ((Chip) binding.latestChip).setVisibility(View.VISIBLE);
        ((Chip) binding.latestChip).setOnClickListener(new BeerListClickListener(this, (byte)3));
        ((Chip) binding.typeChip).setOnClickListener(new BeerListClickListener(this, (byte)4));
        ((Chip) binding.countryChip).setOnClickListener(new BeerListClickListener(this, (byte)5));

        // Applies the current filter state once the listeners are attached.
        updateChips();
    }

    @Override
    public final ItemListViewModel getListViewModel() {
        return viewModel;
    }

    /**
     * Updates the chips before reloading, so they already show the new filters; scrolling to
     * position 0 puts the reloaded results at the top.
     */
    public final void refresh() {
        updateChips();
        ((RecyclerView) binding.list).scrollToPosition(0);
        viewModel.reload();
    }

    public final void updateChips() {
        // Can be called while the fragment has no view (binding null); it then does nothing.
        if (binding == null) return;

        // A query counts only with at least 3 characters after trimming: "ab " hides the chip, and
        // " lager " shows it with "lager".
        final boolean hasQuery = viewModel.query != null && viewModel.query.trim().length() >= 3;
        ((Chip) binding.queryChip).setVisibility(hasQuery ? View.VISIBLE : View.GONE);
        ((Chip) binding.queryChip).setCloseIconVisible(true);
        ((Chip) binding.queryChip).setText(hasQuery
                ? formatString(R.string.query_chip, viewModel.query.trim())
                : null);
        ((Chip) binding.latestChip).setChecked("latest".equals(viewModel.order));

        // nameOf returns null for an id it cannot find in the list, and the chip then shows the
        // generic label. The checked state depends only on typeId being non-zero, not on whether a
        // name was found.
        final String typeName = LookupLists.nameOf(viewModel.typeId, filterOptions.types);
        ((Chip) binding.typeChip).setText(
                typeName==null ? getString(R.string.filter_type) :
                        formatString(R.string.filter_type_value, typeName)
        );
        ((Chip) binding.typeChip).setChecked(viewModel.typeId != 0);

        // Same rule as the type chip: an unknown id shows the generic country label, and countryId
        // != 0 alone decides the checked state.
        final String countryName = LookupLists.nameOf(viewModel.countryId, filterOptions.countries);
        ((Chip) binding.countryChip).setText(
                countryName==null ? getString(R.string.filter_country) :
                        formatString(R.string.filter_country_value, countryName)
        );
        ((Chip) binding.countryChip).setChecked(viewModel.countryId != 0);
    }
}
