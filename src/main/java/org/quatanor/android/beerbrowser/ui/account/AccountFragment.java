/*
 * Shows the account screen with two tabbed lists, beers and places. onCreate fetches the view
 * model. onCreateView builds the view binding, and onViewCreated wires it to the button, the tab
 * pager, the menu and two observers, one on the app-wide account state and one on the view model's
 * result. applyResult feeds both list adapters from a loaded result, then updateSection sets each
 * tab's loading, error, empty or content state. The adapters live as long as the fragment, while
 * the binding and section holders live only as long as the view.
 */
package org.quatanor.android.beerbrowser.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collections;
import java.util.List;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.Place;

import unnamed.AccountMenuProvider;
import unnamed.AccountObserver;
import unnamed.AccountViewModel;
import unnamed.BeerHelper;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.BaseFragment;
import unnamed.FragmentClickListener;
import unnamed.ItemClickHandler;
import unnamed.LoadResult;
import unnamed.ModelProvider;
import unnamed.AccountSectionHolder;
import unnamed.PlaceHelper;
import unnamed.Preconditions;
import unnamed.RequestCall;
import unnamed.RequestHolder;
import unnamed.ResultAdapter;
import unnamed.SectionPagerAdapter;
import unnamed.StateAdapter;
import unnamed.ViewLookup;
import unnamed.ViewModelAction;
import unnamed.ModelDefaults;

public class AccountFragment extends BaseFragment {
	public static final int FIRST_TAB = 0;

	public AccountViewModel viewModel;

	/**
	 * Slot 0 is the beers tab and slot 1 the places tab, as applyResult uses them. A null slot
	 * makes updateSection skip that tab, and onDestroyView clears both slots.
	 */
	public final AccountSectionHolder[] sectionViews = new AccountSectionHolder[2];

	/**
	 * Kept as fields so they survive view recreation along with their lists, and both use one
	 * adapter class with different helpers and click modes.
	 */
	public final ResultAdapter beersHolder = new ResultAdapter(
			new BeerHelper((byte)10),
			new ItemClickHandler(this, (byte)0),
			null);

	public final ResultAdapter placesHolder = new ResultAdapter(
			new PlaceHelper((byte)10),
			new ItemClickHandler(this, (byte)1),
			null);

	/**
	 * Set in onCreateView and cleared in onDestroyView, so code that touches views must run
	 * between the two.
	 */
	public RequestCall binding;

	@Override
	public final void onCreate(Bundle x) {
		super.onCreate(x);
		// Resolving through this fragment's own store returns the same instance across
		// configuration changes.
		ModelProvider provider = new ModelProvider(
				getViewModelStore(),
				ModelDefaults.factoryOf(this),
				ModelDefaults.extrasOf(this));
		ClassReference viewModelClass = ClassReferences.of(AccountViewModel.class);
		String qualifiedName = viewModelClass.getQualifiedName();
		if (qualifiedName != null) {
			// The key follows the format ViewModelProvider uses for its default lookup by class,
			// so this finds the same instance a plain class lookup would.
			viewModel = (AccountViewModel) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
			return;
		}
		// Local and anonymous classes have no qualified name, so no key can be built for them.
		Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
		View view = layoutInflater.inflate(org.quatanor.beer_browser.R.layout.fragment_account, container, false);
		// missingId is advanced before each lookup, so the error names the first view the layout
		// lacks. For example, a layout without a pager passes the email check, sets missingId to
		// pager, and then reports the pager's resource name.
		int missingId = org.quatanor.beer_browser.R.id.email;
		TextView email = (TextView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.email);
		if (email != null) {
			missingId = org.quatanor.beer_browser.R.id.pager;
			ViewPager2 pager = (ViewPager2) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.pager);
			if (pager != null) {
				missingId = org.quatanor.beer_browser.R.id.signIn;
				Button signIn = (Button) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.signIn);
				if (signIn != null) {
					missingId = org.quatanor.beer_browser.R.id.signedIn;
					LinearLayout signedIn = (LinearLayout) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.signedIn);
					if (signedIn != null) {
						missingId = org.quatanor.beer_browser.R.id.signedOut;
						LinearLayout signedOut = (LinearLayout) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.signedOut);
						if (signedOut != null) {
							missingId = org.quatanor.beer_browser.R.id.tabs;
							TabLayout tabs = (TabLayout) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.tabs);
							if (tabs != null) {
								// The cast assumes the layout's root is a FrameLayout.
								FrameLayout root = (FrameLayout) view;
								binding = new RequestCall(root, email, pager, signIn, signedIn, signedOut, tabs, (byte)4);
								return root;
							}
						}
					}
				}
			}
		}
		Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the holders and binding leaves no references to destroyed views, while the
		// adapters stay for the next view.
		sectionViews[0] = null;
		sectionViews[1] = null;
		binding = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		BeerBrowserApp bbApp = (BeerBrowserApp) requireContext().getApplicationContext();
		// Refreshes only when an email is stored and a result already exists, and requests nothing
		// in any other case.
		if (bbApp.container.preferences.getString("email", null) != null && viewModel.result.getValue() != null) {
			viewModel.refresh();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		((Button) binding.button).setOnClickListener(new FragmentClickListener(this, (byte)0));
		((ViewPager2) binding.pager).setAdapter(new SectionPagerAdapter(this, (byte)0));
		TabLayout tabs = (TabLayout) binding.tabs;
		ViewPager2 pager = (ViewPager2) binding.pager;
		TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new Preconditions((byte)1));
		// Keep tabs and pager in sync in both directions and rebuild the tabs when the adapter changes
		// Moves the tab indicator to the page the pager is showing, which may not be FIRST_TAB
		// after the view is recreated.
		mediator.attach();
		Context context = requireContext();
		BeerBrowserApp bbApp = (BeerBrowserApp) context.getApplicationContext();
		// Both observers use the view lifecycle owner, so they stop when the view is destroyed and
		// are added again for each new view instead of piling up on the fragment.
		bbApp.container.accountState.observe(getViewLifecycleOwner(), new AccountObserver(this, (byte)0));
		viewModel.result.observe(getViewLifecycleOwner(), new AccountObserver(this, (byte)1));
		// Tying the provider to the view lifecycle removes its menu items when the view goes away.
		requireActivity().addMenuProvider(new AccountMenuProvider(this, (byte)0), getViewLifecycleOwner());
	}

	/**
	 * A null result clears both lists but leaves the tab states as they were, since updateSection
	 * ignores null results.
	 */
	public final void applyResult(LoadResult result) {
		if (result == null) {
			List<?> beerList= Collections.emptyList();
			this.beersHolder.submitList(beerList);
			this.placesHolder.submitList(beerList);
			return;
		}
		ApiResponse apiResponse = (ApiResponse) result.data;
		// A missing body and missing lists both become empty lists, so the isEmpty checks below
		// never see null.
		List<Beer> beers = apiResponse == null ? Collections.EMPTY_LIST : ApiResponse.orEmpty(apiResponse.beers);
		List<Place> places = apiResponse == null ? Collections.EMPTY_LIST : ApiResponse.orEmpty(apiResponse.places);
		this.beersHolder.submitList(beers);
		this.placesHolder.submitList(places);
		// Emptiness picks the state. For example, a loading result with no beers shows the loading
		// view, while a loading result that still carries beers keeps them on screen.
		updateSection(0, result, beers.isEmpty(), org.quatanor.beer_browser.R.string.empty_my_beers);
		updateSection(1, result, places.isEmpty(), org.quatanor.beer_browser.R.string.empty_my_places);
	}

	/**
	 * Picks one state in the order loading, error, empty, content. Loading and error only replace
	 * the list when it is empty, so existing items stay visible while a refresh runs or fails.
	 */
	public final void updateSection(int index, LoadResult result, boolean isEmpty, int emptyRes) {
		AccountSectionHolder section = sectionViews[index];
		if (section == null || result == null) {
			return;
		} else {
			((SwipeRefreshLayout) section.refreshLayout).setRefreshing(false);
			RequestHolder holder = (RequestHolder) section.content;
			StateAdapter helper = new StateAdapter(holder, new ViewModelAction(viewModel, (byte)0));
			if (result.isLoading() && isEmpty) {
				helper.showLoading();
			} else if (result.isError() && isEmpty) {
				helper.showError(result.errorMessage());
			} else if (isEmpty) {
				helper.showEmpty(false, emptyRes, false, false);
			} else {
				helper.showContent();
			}
		}
	}
}
