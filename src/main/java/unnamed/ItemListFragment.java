/*
 * A base for the paged beer and place lists. onViewCreated joins the subclass's ResultAdapter and
 * a FooterAdapter in one ConcatAdapter, and asks for the next page when the last result row
 * scrolls into view. It also wires pull-to-refresh and the state view's retry to the model's
 * reload, adds the menu, and observes the model's state through FragmentResultHandler kind 0.
 * Subclasses supply the adapter, the view model, the empty text, the setup of their buttons and
 * chips, and the search and scan actions. chooseFilter gives them a single-choice filter dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.function.IntConsumer;

import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.ui.beers.BeerListFragment;
import org.quatanor.beer_browser.R;

/**
 * The beer and place lists: filter chips, a paged pull-to-refresh list with its loading, empty and
 * error states (FragmentResultHandler kind 0), an add button and a search menu.
 */
public abstract class ItemListFragment<T> extends BaseFragment implements MenuProvider {
    /**
     * Only non-null between onCreateView and onDestroyView.
     */
    public ListBinding binding;
    /**
     * Holds the result rows; footerAdapter follows it in the same list.
     */
    public ResultAdapter adapter;
    public FooterAdapter footerAdapter;
    public StateAdapter stateView;

    public abstract int getEmptyText();

    public abstract ResultAdapter createAdapter();

    public abstract void openSearch();

    /** Sets up the add button and the chips. */
    public abstract void setupViews();

    public abstract ItemListViewModel getListViewModel();

    /**
     * The menu's scan action. Only the beer list has one (its override); the other lists hide the
     * scan item, so this is not reached for them.
     */
    public void startScan() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = ListBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemListViewModel model = getListViewModel();
        adapter = createAdapter();
        footerAdapter = new FooterAdapter(model);
        // The result adapter comes first, so positions 0 to getItemCount() - 1 are results and the
        // footer row comes last.
        binding.list.setAdapter(new ConcatAdapter(adapter, footerAdapter));
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The last result row has come into view: the next page is due. The list changes
                // after this scroll callback, not in it.
                int rows = adapter.getItemCount();
                // The trigger counts only the result rows, not the footer, so with 10 results the
                // next page is asked for once position 9 shows. The rows > 0 test keeps an empty
                // list from asking. loadMore ignores calls while a page loads or when hasMore is
                // false, so repeated scroll events start at most one request.
                if (rows > 0 && ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= rows - 1) {
                    list.post(model::loadMore);
                }
            }
        });
        // The state view's retry and pull-to-refresh both reload page 0 with the current filters.
        stateView = new StateAdapter(binding.state, model::reload);
        binding.refreshLayout.setOnRefreshListener(model::reload);
        // Passing the view lifecycle owner removes this menu provider when the view is destroyed,
        // so a recreated view does not add the menu twice.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        setupViews();
        // The observer is registered before the first reload below, so it receives reload's
        // loading update.
        model.state.observe(getViewLifecycleOwner(), new FragmentResultHandler(this, (byte) 0));
        // The first view loads page 0; a view made again shows what the model holds.
        if (model.state.getValue() == null) {
            model.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view tree is not kept; code running after onDestroyView must
        // not use binding.
        binding = null;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.list, menu);
        // The scan item shows only for BeerListFragment; the search item is always shown.
        menu.findItem(R.id.scan).setVisible(this instanceof BeerListFragment);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.search) {
            openSearch();
            return true;
        }
        if (menuItem.getItemId() == R.id.scan) {
            startScan();
            return true;
        }
        return false;
    }

    /**
     * A filter chip's choice: "All" (id 0, no filter), then the lookup's items, the current one
     * checked. The chosen id goes to onChosen.
     */
    public final void chooseFilter(int titleRes, List<NamedItem> items, int selectedId, IntConsumer onChosen) {
        // One slot more than the items, for "All" at index 0, so item i sits at index i + 1.
        String[] names = new String[items.size() + 1];
        names[0] = getString(R.string.filter_all);
        // Stays 0 ("All") when no item has selectedId, for example when selectedId is 0.
        int checked = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i + 1] = items.get(i).name;
            if (items.get(i).id == selectedId) {
                checked = i + 1;
            }
        }
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(titleRes)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // For example, with items of ids 7 and 9, tapping index 2 gives
                    // items.get(1).id, which is 9, and tapping index 0 gives 0.
                    onChosen.accept(which == 0 ? 0 : items.get(which - 1).id);
                })
                .show();
    }
}
