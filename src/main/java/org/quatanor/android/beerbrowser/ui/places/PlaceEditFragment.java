/*
 * Runs an edit form for a place. onCreate obtains a PlaceEditViewModel. onCreateView inflates the
 * layout, checks that every required child exists and packs them into a PlaceEditBinding.
 * onViewCreated then wires the cancel, save and use-location buttons and observes the model's
 * place, its busy flag and the app-wide place lookups. binding is the shared state: it exists only
 * from onCreateView to onDestroyView, so anything that touches it must run in that window.
 */
package org.quatanor.android.beerbrowser.ui.places;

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

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.beer_browser.R;

import unnamed.BaseFragment;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.FilterLabels;
import unnamed.ModelDefaults;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.Numbers;
import unnamed.PlaceEditBinding;
import unnamed.PlaceEditCallback;
import unnamed.PlaceEditClickListener;
import unnamed.PlaceEditObserver;
import unnamed.PlaceEditViewModel;
import unnamed.PlaceLocationCallback;
import unnamed.Preconditions;
import unnamed.RequestHolder;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StateAdapter;
import unnamed.TypedCallback;
import unnamed.ViewLookup;

public class PlaceEditFragment extends BaseFragment {
    /**
     * Registered in the constructor, before any lifecycle callback runs; permission results go to
     * a TypedCallback tagged 17 for this fragment.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; reading it outside that span
     * finds null.
     */
    public PlaceEditBinding binding;
    public PlaceEditViewModel viewModel;
    public FilterLabels filters;
    /**
     * Created in onViewCreated around binding.state, so each new view gets a new adapter.
     */
    public StateAdapter adapter;

    public PlaceEditFragment() {
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        permissionLauncher = registerForResult(new TypedCallback(this, (byte) 17), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(PlaceEditViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name != null) {
            viewModel = (PlaceEditViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Each lookup first stores its id in missingId and then breaks out of the labelled block on
     * null, so the error names the first absent view in this order. For example, if address,
     * addressLayout and busy exist but cancel does not, missingId is R.id.cancel when the block
     * exits. addressLayout and form are only checked for presence and are not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_place_edit, container, false);
        // look up every required child view, remembering the id of the one that is missing
        int missingId;
        bind:
        {
            missingId = R.id.address;
            TextInputEditText address = (TextInputEditText) ViewLookup.findById(view, R.id.address);
            if (address == null)
                break bind;
            missingId = R.id.addressLayout;
            if ((TextInputLayout) ViewLookup.findById(view, R.id.addressLayout) == null)
                break bind;
            missingId = R.id.busy;
            LinearProgressIndicator busy = (LinearProgressIndicator) ViewLookup.findById(view, R.id.busy);
            if (busy == null)
                break bind;
            missingId = R.id.cancel;
            Button cancel = (Button) ViewLookup.findById(view, R.id.cancel);
            if (cancel == null)
                break bind;
            missingId = R.id.country;
            MaterialAutoCompleteTextView country = (MaterialAutoCompleteTextView) ViewLookup.findById(view,
                    R.id.country);
            if (country == null)
                break bind;
            missingId = R.id.countryLayout;
            TextInputLayout countryLayout = (TextInputLayout) ViewLookup.findById(view, R.id.countryLayout);
            if (countryLayout == null)
                break bind;
            missingId = R.id.form;
            if ((NestedScrollView) ViewLookup.findById(view, R.id.form) == null)
                break bind;
            missingId = R.id.latitude;
            TextInputEditText latitude = (TextInputEditText) ViewLookup.findById(view, R.id.latitude);
            if (latitude == null)
                break bind;
            missingId = R.id.latitudeLayout;
            TextInputLayout latitudeLayout = (TextInputLayout) ViewLookup.findById(view, R.id.latitudeLayout);
            if (latitudeLayout == null)
                break bind;
            missingId = R.id.longitude;
            TextInputEditText longitude = (TextInputEditText) ViewLookup.findById(view, R.id.longitude);
            if (longitude == null)
                break bind;
            missingId = R.id.longitudeLayout;
            TextInputLayout longitudeLayout = (TextInputLayout) ViewLookup.findById(view, R.id.longitudeLayout);
            if (longitudeLayout == null)
                break bind;
            missingId = R.id.name;
            TextInputEditText name = (TextInputEditText) ViewLookup.findById(view, R.id.name);
            if (name == null)
                break bind;
            missingId = R.id.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewLookup.findById(view, R.id.nameLayout);
            if (nameLayout == null)
                break bind;
            missingId = R.id.save;
            Button save = (Button) ViewLookup.findById(view, R.id.save);
            if (save == null)
                break bind;
            missingId = R.id.state;
            View stateView = ViewLookup.findById(view, R.id.state);
            if (stateView == null)
                break bind;
            // The state child is not stored as a plain view: RequestHolder.bind wraps it, and that
            // wrapper is what the binding and later the StateAdapter receive.
            RequestHolder state = RequestHolder.bind(stateView);
            missingId = R.id.types;
            ChipGroup types = (ChipGroup) ViewLookup.findById(view, R.id.types);
            if (types == null)
                break bind;
            missingId = R.id.typesLabel;
            TextView typesLabel = (TextView) ViewLookup.findById(view, R.id.typesLabel);
            if (typesLabel == null)
                break bind;
            missingId = R.id.useLocation;
            Button useLocation = (Button) ViewLookup.findById(view, R.id.useLocation);
            if (useLocation == null)
                break bind;
            // The inflated root itself becomes the binding root; a layout whose root is not a
            // LinearLayout fails this cast.
            LinearLayout root = (LinearLayout) view;
            binding = new PlaceEditBinding(root, address, busy, cancel, country, countryLayout,
                    latitude, latitudeLayout, longitude, longitudeLayout, name, nameLayout, save,
                    state, types, typesLabel, useLocation);
            return root;
        }
        // getResourceName turns the recorded id into its full resource name for the message.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references when the view goes away while the fragment itself may live on;
        // the next onCreateView builds a fresh binding.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreateView having set binding and on onCreate having set viewModel. All
        // three observers are bound to the view lifecycle owner, so they stop receiving updates
        // when the view is destroyed, the same point at which binding becomes null.
        adapter = new StateAdapter(binding.state, new PlaceEditCallback(this, (byte) 0));

        // The button listeners share one class and are told apart by their byte tag: 0 for cancel,
        // 1 for save, 2 for use location.
        binding.cancel.setOnClickListener(new PlaceEditClickListener(this, (byte) 0));
        binding.save.setOnClickListener(new PlaceEditClickListener(this, (byte) 1));
        binding.useLocation.setOnClickListener(new PlaceEditClickListener(this, (byte) 2));

        viewModel.place.observe(getViewLifecycleOwner(), new PlaceEditObserver(this, (byte) 0));

        viewModel.busy.observe(getViewLifecycleOwner(), new PlaceEditObserver(this, (byte) 1));

        ((BeerBrowserApp)requireContext().getApplicationContext()).api.getPlaceLookups().observe(
                getViewLifecycleOwner(), new PlaceEditObserver(this, (byte) 2));
    }

    /**
     * Blank text counts as coordinate 0 rather than an error. Otherwise the text must parse and
     * its magnitude must not exceed limit: with limit 90, "45.5" returns 45.5 and "-90" returns
     * -90. Text such as "91" or "abc" sets the invalid-coordinate error on layout and returns
     * null, so null is the only signal of a rejected value.
     */
    public final Double parseCoordinate(TextInputLayout layout, String value, double limit) {
        if(value.isEmpty())
            return 0d;
        Double temp = Numbers.parseDouble(value);
        if(temp == null || Math.abs(temp) > limit) {
            layout.setError(getString(R.string.coordinate_invalid));
            return null;
        }
        return temp;
    }

    /**
     * Disables the use-location button before starting the fetch, so further taps cannot start
     * another request from it. The result arrives through PlaceLocationCallback, not as a return
     * value.
     */
    public final void requestLocation() {
        binding.useLocation.setEnabled(false);
        ((BeerBrowserApp)requireContext().getApplicationContext()).locationHelper.fetchLocation(
                new PlaceLocationCallback(this, (byte) 0));
    }
}
