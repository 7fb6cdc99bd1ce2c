/*
 * Feeds the account screen's two-page pager. Each page inflates the same section layout and gets
 * the fragment's beer or place adapter and a pull-to-refresh action on the account view model. Its
 * holder is then recorded in the fragment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.quatanor.android.beerbrowser.ui.account.AccountFragment;
import org.quatanor.beer_browser.R;

/**
 * The account tabs' pages (kind 0): page 0 lists the user's beers, page 1 their places.
 */
public final class SectionPagerAdapter extends RecyclerView.Adapter<AccountSectionHolder> {
    public final AccountFragment fragment;
    /**
     * The adapter stores this but never reads it.
     */
    public final byte kind;

    public SectionPagerAdapter(AccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, matching the tab texts for positions 0 and 1.
        return 2;
    }

    @Override
    public final AccountSectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_section, parent, false));
    }

    /**
     * Position 0 gets beersHolder and any other position gets placesHolder; a pull runs
     * ViewModelAction kind 1 on the account view model.
     */
    @Override
    public final void onBindViewHolder(AccountSectionHolder holder, int position) {
        ((RecyclerView) holder.list).setAdapter(position == 0 ? fragment.beersHolder : fragment.placesHolder);
        ((SwipeRefreshLayout) holder.refreshLayout).setOnRefreshListener(new ViewModelAction(fragment.viewModel, (byte) 1));
        // The page shows the current result as soon as it is bound.
        fragment.sectionViews[position] = holder;
        // sectionViews needs a slot for each position; the holder is stored first, so applyResult
        // runs with this page already in sectionViews.
        fragment.applyResult((LoadResult) fragment.viewModel.result.getValue());
    }
}
