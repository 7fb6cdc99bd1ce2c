/*
 * Runs a search screen whose query field, hint and result list come from a view binding built in
 * onCreateView, with a SearchViewModel fetched from the fragment's own ViewModelStore in onCreate.
 * onViewCreated wires the query field to a text-change listener and an editor-action listener, and
 * feeds the view model's results LiveData to a result handler while the view lifecycle is alive.
 * The binding exists only between onCreateView and onDestroyView, so anything that reads it must
 * run inside that window. navigateToResults leaves this screen and opens a beer or place list for
 * the view model's current query, picking the list from the argument read by getSearchType.
 */
package org.quatanor.android.beerbrowser.ui.search;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

import unnamed.BaseFragment;
import unnamed.ClassReferences;
import unnamed.FragmentResultHandler;
import unnamed.ClassReference;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.Preconditions;
import unnamed.FragmentSearchBinding;
import unnamed.SearchEditorActionListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchViewModel;
import unnamed.TextChangeListener;
import unnamed.ViewLookup;
import unnamed.ModelDefaults;

/** @noinspection NotNullFieldNotInitialized */
public class SearchFragment extends BaseFragment
{
    public FragmentSearchBinding binding;
    public SearchViewModel viewModel;
    public final SearchResultAdapter adapter;

    public SearchFragment()
    {
        // init the adapter
        SearchResultAdapter adapter = new SearchResultAdapter();
        // The item list is set here, before any view exists, so the adapter can be attached and
        // asked for items in onViewCreated without a null list.
        adapter.items = new ArrayList<>();
        this.adapter = adapter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The provider combines this fragment's store, factory and creation extras, so the model
        // lives as long as that store and is shared by every lookup with the same key.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(SearchViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name != null) {
            // The key follows the ViewModelProvider default-key form, prefix plus qualified class
            // name, so every call here on the same store returns the same SearchViewModel
            // instance.
            viewModel = (SearchViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        // Reached only when the class has no qualified name, in which case viewModel is never
        // assigned.
        Preconditions.failInvalid("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // bind the views by id, reporting the first missing one
        int id = R.id.busy;
        LinearProgressIndicator busy = (LinearProgressIndicator) ViewLookup.findChild(view, R.id.busy);
        // Each lookup first sets id to the view it is about to look for, so when the chain stops,
        // id names the first missing view. For example, if busy and hint are found but query is
        // not, id is R.id.query and the message names that resource.
        if (busy != null) {
            id = R.id.hint;
            TextView hint = (TextView) ViewLookup.findChild(view, R.id.hint);
            if (hint != null) {
                id = R.id.query;
                TextInputEditText query = (TextInputEditText) ViewLookup.findChild(view, R.id.query);
                if (query != null) {
                    id = R.id.queryLayout;
                    TextInputLayout queryLayout = (TextInputLayout) ViewLookup.findChild(view, R.id.queryLayout);
                    if (queryLayout != null) {
                        id = R.id.results;
                        RecyclerView results = (RecyclerView) ViewLookup.findChild(view, R.id.results);
                        if (results != null) {
                            // The cast assumes the inflated layout's root is a LinearLayout; the
                            // five found children are stored in a fresh binding before the root is
                            // returned.
                            LinearLayout root = (LinearLayout) view;
                            FragmentSearchBinding holder = new FragmentSearchBinding();
                            holder.progressIndicator = busy;
                            holder.messageText = hint;
                            holder.query = query;
                            holder.queryLayout = queryLayout;
                            holder.results = results;
                            binding = holder;
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the null return after it assumes
        // failMissing returns.
        Preconditions.failMissing("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // The binding is cleared once its views are gone, so any use of it after this point and
        // before the next onCreateView gets a null binding.
        binding = null;
    }

    /**
     * Hint by search type: 1 gives the beer hint, 2 the place hint, and any other value, including
     * the default 0, gives the general hint.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        // hints
        binding.queryLayout.setHint(getSearchType() == 1 ? R.string.search_beers_hint : getSearchType() == 2 ? R.string.search_places_hint : R.string.search_hint);

        // setup the recycler view
        binding.results.setAdapter(adapter);
        binding.query.addTextChangedListener(
            new TextChangeListener(this, (byte) 2)
        );
        binding.query.setOnEditorActionListener(
            new SearchEditorActionListener(this)
        );
        // collect results
        viewModel.results.observe(getViewLifecycleOwner(), new FragmentResultHandler(this, (byte) 4));
        // allow user to start typing at once
        if (savedInstanceState == null) {
            // Focus and keyboard are requested only on a first creation; after a restore, when
            // savedInstanceState is non-null, both are skipped.
            binding.query.requestFocus();
            // open the soft keyboard for the focused field
            Window window = requireActivity().getWindow();
            // The focused query field is passed as the view the insets controller acts on when
            // showing the IME.
            TextInputEditText query = binding.query;
            // The compat controller picks one insets controller per range: API 35 and up, 30 to
            // 34, and below 30.
            new WindowInsetsControllerCompat(window, query).show(WindowInsetsCompat.Type.ime());
        }
    }

    /**
     * The search screen is popped off the back stack before navigating, so Back from the list
     * skips it. The query is read from the view model; only the beer list also gets an order of
     * "default".
     */
    public final void navigateToResults(boolean beers)
    {
        final MainActivity activity = (MainActivity) requireActivity();
        NavHostFragment.findNavController(this).popBackStack();
        SearchViewModel model = viewModel;
        if (beers) {
            Bundle bundle = new Bundle();
            bundle.putString("query", model.query);
            bundle.putString("order", "default");
            activity.navigateTo(R.id.beerListFragment, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("query", model.query);
            activity.navigateTo(R.id.placeListFragment, bundle);
        }
    }

    /**
     * @return 0 => search beers or places, 1 => search beers, 2 => search places
     */
    public final int getSearchType()
    {
        // No arguments gives 0, and arguments without a "type" entry also give 0, since getInt
        // returns 0 for a missing key.
        return getArguments() == null ? 0 : getArguments().getInt("type");
    }
}
