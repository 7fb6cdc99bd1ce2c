/*
 * Screen for adding or editing a beer. onCreate gets the BeerEditViewModel from the fragment's
 * view-model store. onCreateView inflates the form and builds a binding, and throws if any
 * required child view is missing. onViewCreated wires the buttons and observes the view model's
 * beer, the save result and the app's lookup lists. showBeer fills the text fields once per view
 * model, then rebinds the chips and dropdowns from options and the view model's selections. The
 * binding is only usable between onCreateView and onDestroyView.
 */
package org.quatanor.android.beerbrowser.ui.beers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.beer_browser.R;

import unnamed.BaseFragment;
import unnamed.BeerEditViewModel;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.EditCallbacks;
import unnamed.EditClickListeners;
import unnamed.EditObservers;
import unnamed.Preconditions;
import unnamed.FormBinder;
import unnamed.FragmentBeerEditBinding;
import unnamed.IngredientCallback;
import unnamed.LookupLists;
import unnamed.ModelDefaults;
import unnamed.ModelProvider;
import unnamed.RequestHolder;
import unnamed.SelectionCallbacks;
import unnamed.StateAdapter;
import unnamed.ViewLookup;

public class BeerEditFragment extends BaseFragment {

    /**
     * Beer id that marks a new beer; newArguments uses it to pick the "add" title instead of the
     * "edit" title.
     */
    public static final int NEW_BEER_ID = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public FragmentBeerEditBinding binding;
    /**
     * Holds form state such as selections and formFilled; it lives in the view-model store, so it
     * outlives view recreation.
     */
    public BeerEditViewModel viewModel;
    /**
     * Created in onViewCreated around binding.state; showBeer calls showContent on it.
     */
    public StateAdapter adapter;
    /**
     * Lookup lists that showBeer reads for types, ingredients, countries and packages; nothing in
     * this class assigns it, so it must be set before showBeer runs.
     */
    public LookupLists options;

    /**
     * Builds the argument bundle: beerId 0 gives title_add_beer and beerId 42 gives
     * title_edit_beer. The barcode may be null; onViewCreated only copies a non-null one.
     */
    public static Bundle newArguments(int beerId, Context context, String barcode) {
        final Bundle args = new Bundle();
        final int title = beerId == NEW_BEER_ID ? R.string.title_add_beer : R.string.title_edit_beer;
        args.putString("title", context.getString(title));
        args.putInt("beerId", beerId);
        args.putString("barcode", barcode);
        return args;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Combines the fragment's store with its default factory and extras, the same inputs
        // androidx's ViewModelProvider uses.
        final ModelProvider resolver = new ModelProvider(getViewModelStore(),
                ModelDefaults.factoryOf(this), ModelDefaults.extrasOf(this));
        final ClassReference modelClass = ClassReferences.of(BeerEditViewModel.class);
        final String className = modelClass.getQualifiedName();
        // The store key is built from the qualified class name, so a class without one is
        // rejected.
        if (className == null) {
            Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key has the same form as androidx's default key, so this lookup shares one instance
        // with other default lookups of this class in the same store.
        viewModel = (BeerEditViewModel) resolver.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        final View root = layoutInflater.inflate(R.layout.fragment_beer_edit, container, false);
        // Look up every required child view; stop at the first one that is missing
        int id;
        bind:
        {
            id = R.id.abv;
            final TextInputEditText abv = (TextInputEditText) ViewLookup.findChild(root, id);
            if (abv == null) break bind;
            id = R.id.abvLayout;
            final TextInputLayout abvLayout = (TextInputLayout) ViewLookup.findChild(root, id);
            if (abvLayout == null) break bind;
            id = R.id.barcode;
            final TextInputEditText barcode = (TextInputEditText) ViewLookup.findChild(root, id);
            if (barcode == null) break bind;
            id = R.id.barcodeLayout;
            final TextInputLayout barcodeLayout = (TextInputLayout) ViewLookup.findChild(root, id);
            if (barcodeLayout == null) break bind;
            id = R.id.beerPackage;
            final MaterialAutoCompleteTextView beerPackage =
                    (MaterialAutoCompleteTextView) ViewLookup.findChild(root, id);
            if (beerPackage == null) break bind;
            id = R.id.beerPackageLayout;
            // This layout, like contentLayout, form and ingredientsLabel, is only checked for
            // presence and is not kept in the binding.
            if ((TextInputLayout) ViewLookup.findChild(root, id) == null) break bind;
            id = R.id.busy;
            final LinearProgressIndicator busy = (LinearProgressIndicator) ViewLookup.findChild(root, id);
            if (busy == null) break bind;
            id = R.id.cancel;
            final Button cancel = (Button) ViewLookup.findChild(root, id);
            if (cancel == null) break bind;
            id = R.id.content;
            final TextInputEditText content = (TextInputEditText) ViewLookup.findChild(root, id);
            if (content == null) break bind;
            id = R.id.contentLayout;
            if ((TextInputLayout) ViewLookup.findChild(root, id) == null) break bind;
            id = R.id.country;
            final MaterialAutoCompleteTextView country =
                    (MaterialAutoCompleteTextView) ViewLookup.findChild(root, id);
            if (country == null) break bind;
            id = R.id.countryLayout;
            final TextInputLayout countryLayout = (TextInputLayout) ViewLookup.findChild(root, id);
            if (countryLayout == null) break bind;
            id = R.id.form;
            if ((NestedScrollView) ViewLookup.findChild(root, id) == null) break bind;
            id = R.id.ingredients;
            final ChipGroup ingredients = (ChipGroup) ViewLookup.findChild(root, id);
            if (ingredients == null) break bind;
            id = R.id.ingredientsLabel;
            if ((TextView) ViewLookup.findChild(root, id) == null) break bind;
            id = R.id.name;
            final TextInputEditText name = (TextInputEditText) ViewLookup.findChild(root, id);
            if (name == null) break bind;
            id = R.id.nameLayout;
            final TextInputLayout nameLayout = (TextInputLayout) ViewLookup.findChild(root, id);
            if (nameLayout == null) break bind;
            id = R.id.save;
            final Button save = (Button) ViewLookup.findChild(root, id);
            if (save == null) break bind;
            id = R.id.state;
            final View stateView = ViewLookup.findChild(root, id);
            if (stateView == null) break bind;
            // The binding gets the state view wrapped in a RequestHolder, not the raw view.
            final RequestHolder state = RequestHolder.bind(stateView);
            id = R.id.types;
            final ChipGroup types = (ChipGroup) ViewLookup.findChild(root, id);
            if (types == null) break bind;
            id = R.id.typesLabel;
            final TextView typesLabel = (TextView) ViewLookup.findChild(root, id);
            if (typesLabel == null) break bind;

            // The layout's root must be a LinearLayout; any other root makes this cast throw.
            final LinearLayout layout = (LinearLayout) root;
            binding = new FragmentBeerEditBinding(layout, abv, abvLayout, barcode, barcodeLayout,
                    beerPackage, busy, cancel, content, country, countryLayout, ingredients,
                    name, nameLayout, save, state, types, typesLabel);
            return layout;
        }
        // Reached only through a break, with id naming the first missing view.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps no references to destroyed views; code running after this
        // must expect binding to be null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        adapter = new StateAdapter(binding.state, new EditCallbacks(this, (byte)0));
        // The byte tells the shared listener class which action to run: 0 for cancel, 1 for save,
        // 2 for the barcode field's end icon.
        binding.cancel.setOnClickListener(new EditClickListeners(this, (byte)0));
        binding.save.setOnClickListener(new EditClickListeners(this, (byte)1));
        binding.barcodeLayout.setEndIconOnClickListener(new EditClickListeners(this, (byte)2));
        // The barcode argument is copied only on first creation; after recreation
        // savedInstanceState is non-null, so any restored text is left as it is.
        if (savedInstanceState == null && requireArguments().getString("barcode") != null) {
            binding.barcode.setText(requireArguments().getString("barcode"));
        }
        // The observers are tied to the view's lifecycle, so they stop before onDestroyView clears
        // the binding.
        viewModel.beer.observe(getViewLifecycleOwner(), new EditObservers(this,(byte)0));
        viewModel.saveResult.observe(getViewLifecycleOwner(), new EditObservers(this,(byte)1));
        ((BeerBrowserApp) requireContext().getApplicationContext())
                .api.getLookups().observe(getViewLifecycleOwner(),new EditObservers(this, (byte)2));
    }

    /**
     * Called with the loaded beer, which may be null. The text fields are filled at most once, but
     * chips and dropdowns are rebound on every call from the view model's current selections.
     */
    public final void showBeer(Beer beer) {
        adapter.showContent();
        // formFilled lives in the view model, so later calls and recreated views never overwrite
        // what the user typed. A null beer leaves the text fields empty.
        if (beer != null && !viewModel.formFilled) {
            viewModel.formFilled = true;    // Do NOT update on subsequent changes, like those in the combo boxes
            binding.name.setText(beer.name);
            // A content of 0 or less leaves the field empty instead of showing "0".
            binding.content.setText(beer.content > 0 ? String.valueOf(beer.content) : null);
            // "0.##" drops trailing zeros and keeps at most two decimals: 5.0 shows as "5" and
            // 4.75 as "4.75"; 0 or less leaves the field empty.
            binding.abv.setText(beer.abv > 0.0 ? new DecimalFormat("0.##").format(beer.abv) : null);
            binding.barcode.setText(beer.barcode);
        }

        // Selections come from the view model, so checked chips survive rebinding and view
        // recreation.
        FormBinder.bindChips(binding.types, options.types, viewModel.typeSelection,
                new EditCallbacks(this, (byte)1));

        FormBinder.bindChips(binding.ingredients, options.ingredients, viewModel.ingredientSelection,
                new IngredientCallback());

        FormBinder.bindDropdown(binding.country, options.countries, viewModel.countryId,
                new SelectionCallbacks(this, (byte) 0));

        // With no package chosen yet (id 0), the first package is preselected. For example,
        // packages whose first id is 3 set packageId to 3; an empty list keeps 0.
        if (viewModel.packageId == 0 && !options.packages.isEmpty())
            viewModel.packageId = options.packages.get(0).id;
        FormBinder.bindDropdown(binding.beerPackage, options.packages, viewModel.packageId,
                new SelectionCallbacks(this, (byte) 1));
    }
}
