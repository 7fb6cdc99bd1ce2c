/*
 * Observer that sends each observed value to one of five screen updates, chosen by kind. Kind 0
 * drives a paged item list, its single footer row and its loading, empty or error view. Kinds 1
 * and 3 store loaded filter data on the beer or place list and rebuild its chips. Kind 2 shows a
 * one-shot message on the gallery, and any other kind renders search autocomplete rows. The
 * fragment is cast to the class each kind expects, so a handler built with a mismatched fragment
 * and kind fails with ClassCastException on its first value.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.AutocompleteResponse;
import org.quatanor.android.beerbrowser.data.model.Suggestion;
import org.quatanor.android.beerbrowser.ui.beers.BeerListFragment;
import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceListFragment;
import org.quatanor.android.beerbrowser.ui.search.SearchFragment;
import org.quatanor.beer_browser.R;

public final class FragmentResultHandler implements Observer {
    /**
     * Picks the branch in onChanged; 4 and above, and negative values, all fall to the search
     * branch.
     */
    public final byte kind;
    public final BaseFragment fragment;

    public FragmentResultHandler(BaseFragment baseFragment, byte kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        int i2 = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0: {
                ItemListFragment listScreen = (ItemListFragment) baseFragment;
                ListUpdate paginatorState = (ListUpdate) obj;
                int i8 = paginatorState.status;
                boolean z = paginatorState.networkError;
                List list = paginatorState.items;
                // Status 2 counts as loading: the pull-to-refresh spinner shows only while items
                // are already listed, and an empty list gets the state view's loading display
                // below instead.
                boolean z2 = i8 == 2;
                ((SwipeRefreshLayout) listScreen.binding.refreshLayout).setRefreshing(z2 && !list.isEmpty());
                listScreen.adapter.submitList(list);
                FooterAdapter footer = listScreen.footerAdapter;
                // footerState applies only while status is 1; any other status forces state 1,
                // which means there is no footer row.
                int newState = i8 == 1 ? paginatorState.footerState : 1;
                int oldState = footer.state;
                // Adds, removes or refreshes the single footer row when its state changes
                if (newState != oldState) {
                    // Example: going from 1 to 2 inserts the row, 2 to 1 removes it, and 2 to 3
                    // refreshes it in place.
                    boolean hadRow = oldState != 1;
                    footer.state = newState;
                    boolean hasRow = newState != 1;
                    if (hadRow && !hasRow) {
                        footer.notifyItemRangeRemoved(0, 1);
                    } else if (!hadRow && hasRow) {
                        footer.notifyItemRangeInserted(0, 1);
                    } else if (hasRow) {
                        footer.notifyItemRangeChanged(0, 1, null);
                    }
                }
                boolean empty = list.isEmpty();
                StateAdapter stateView = listScreen.stateView;
                int errorRes = R.string.error_generic;
                // With no items the state view covers the list: loading, an error (the network
                // text when networkError is set), or the screen's empty text.
                if (empty) {
                    if (z2) {
                        stateView.showLoading();
                    } else if (i8 == 3) {
                        stateView.showError(z ? R.string.error_network : errorRes);
                    } else {
                        stateView.showEmpty(false, listScreen.getEmptyText(), false, false);
                    }
                } else {
                    stateView.showContent();
                    // Listed items stay visible on error; the failure is reported as a
                    // MainActivity message instead, and is not shown at all under any other host
                    // activity.
                    if (i8 == 3) {
                        FragmentActivity c = listScreen.getActivity();
                        if (c instanceof MainActivity) {
                            ((MainActivity) c).showMessage(z ? R.string.error_network : errorRes);
                        }
                    }
                }
                return;
            }
            case 1: {
                BeerListFragment beerListFragment = (BeerListFragment) baseFragment;
                LoadResult result = (LoadResult) obj;
                // A failed or null result leaves the previous filterOptions and chips as they
                // were.
                if (result.isSuccess()) {
                    Object obj2 = result.data;
                    if (obj2 != null) {
                        beerListFragment.filterOptions = (LookupLists) obj2;
                        beerListFragment.updateChips();
                    }
                }
                return;
            }
            case 2: {
                BaseFragment galleryFragment = (GalleryFragment) baseFragment;
                // consume() hands out the message id; when it yields null, nothing is shown.
                Integer num = (Integer) ((Resource) obj).consume();
                if (num != null) {
                    ((MainActivity) galleryFragment.requireActivity()).showMessage(num);
                }
                return;
            }
            case 3: {
                PlaceListFragment placeListFragment = (PlaceListFragment) baseFragment;
                LoadResult result2 = (LoadResult) obj;
                // As with kind 1, a failure or null data keeps the earlier filterLabels and chips.
                if (result2.isSuccess()) {
                    Object obj3 = result2.data;
                    if (obj3 != null) {
                        placeListFragment.filterLabels = (FilterLabels) obj3;
                        placeListFragment.updateChips();
                    }
                }
                return;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) baseFragment;
                LoadResult loadResult = (LoadResult) obj;
                SearchResultAdapter resultsAdapter = searchFragment.adapter;
                ((LinearProgressIndicator) searchFragment.binding.progressIndicator).setVisibility(loadResult != null && loadResult.isLoading() ? 0 : 4);
                // A null result clears the list and shows the minimum-length hint, which is GONE
                // (8) while the query is still empty and visible otherwise.
                if (loadResult == null) {
                    resultsAdapter.items = new ArrayList<>();
                    resultsAdapter.notifyItemsChanged();
                    ((TextView) searchFragment.binding.messageText).setText(R.string.search_min_chars);
                    ((TextView) searchFragment.binding.messageText).setVisibility(searchFragment.viewModel.query.isEmpty() ? 8 : i);
                    return;
                }
                Object obj4 = loadResult.data;
                // While loading, neither branch runs, so the previous rows and message stay on
                // screen.
                if (loadResult.isError()) {
                    ((TextView) searchFragment.binding.messageText).setText(loadResult.getMessageRes());
                    ((TextView) searchFragment.binding.messageText).setVisibility(0);
                } else if (loadResult.isSuccess() && obj4 != null) {
                    AutocompleteResponse autocompleteResponse = (AutocompleteResponse) obj4;
                    ArrayList arrayList = new ArrayList<>();
                    String query = searchFragment.viewModel.query;
                    // Search type 2 drops the all-beers row and type 1 drops the all-places row.
                    // Example: type 1 with two beer hits gives the all-beers row and then the two
                    // beers, with no section header.
                    if (searchFragment.getSearchType() != 2) {
                        arrayList.add(new SearchItem(R.drawable.ic_search, searchFragment.formatString(R.string.search_all_beers, query),
                                new SearchAllAction(searchFragment, (byte) 0)));
                    }
                    if (searchFragment.getSearchType() != 1) {
                        arrayList.add(new SearchItem(R.drawable.ic_search, searchFragment.formatString(R.string.search_all_places, query),
                                new SearchAllAction(searchFragment, (byte) 1)));
                    }
                    if (!autocompleteResponse.beers.isEmpty() && searchFragment.getSearchType() == 0) {
                        // Section headers appear only for type 0 and carry icon 0 and no action.
                        arrayList.add(new SearchItem(0, searchFragment.getString(R.string.search_section_beers), null));
                    }
                    for (Suggestion suggestion : autocompleteResponse.beers) {
                        // full_name is preferred, with name as the fallback when it is null.
                        String str = suggestion.full_name;
                        if (str == null) {
                            str = suggestion.name;
                        }
                        arrayList.add(new SearchItem(R.drawable.ic_sports_bar, str, new SuggestionAction(searchFragment, suggestion, (byte) 0)));
                    }
                    if (!autocompleteResponse.places.isEmpty() && searchFragment.getSearchType() == 0) {
                        arrayList.add(new SearchItem(0, searchFragment.getString(R.string.search_section_places), null));
                    }
                    for (Suggestion suggestion2 : autocompleteResponse.places) {
                        arrayList.add(new SearchItem(R.drawable.ic_storefront, suggestion2.name, new SuggestionAction(searchFragment, suggestion2, (byte) 1)));
                    }
                    resultsAdapter.items = arrayList;
                    resultsAdapter.notifyItemsChanged();
                    ((TextView) searchFragment.binding.messageText).setText(R.string.search_no_results);
                    ((TextView) searchFragment.binding.messageText)
                            .setVisibility(!autocompleteResponse.beers.isEmpty() || !autocompleteResponse.places.isEmpty() ? 8 : i);
                }
                return;
            }
        }
    }
}
