/*
 * Holds typed references to the list screen's views after one inflation. inflate looks up each
 * required view by id and stops at the first missing one. It then builds the binding with casts,
 * and binds the state area through RequestHolder.bind rather than a cast. root is the inflated
 * layout itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.quatanor.beer_browser.R;

/** View binding of fragment_list.xml (the beer and place lists). */
public final class ListBinding {
    public final CoordinatorLayout root;
    public final Chip queryChip;
    public final Chip latestChip;
    public final Chip typeChip;
    public final Chip countryChip;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final RequestHolder state;
    public final ExtendedFloatingActionButton fab;

    public ListBinding(CoordinatorLayout root, Chip queryChip, Chip latestChip, Chip typeChip, Chip countryChip,
                       SwipeRefreshLayout refreshLayout, RecyclerView list, RequestHolder state,
                       ExtendedFloatingActionButton fab) {
        this.root = root;
        this.queryChip = queryChip;
        this.latestChip = latestChip;
        this.typeChip = typeChip;
        this.countryChip = countryChip;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.state = state;
        this.fab = fab;
    }

    /** Inflates the list screen; fails naming the first missing view. */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // This order is the order the constructor call reads views by index, so adding or moving
        // an id needs the same change there; views[6], for example, is R.id.state.
        int[] ids = {R.id.queryChip, R.id.latestChip, R.id.typeChip, R.id.countryChip, R.id.refreshLayout,
                R.id.list, R.id.state, R.id.fab};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Null here means the layout has no view with that id under the inflated root.
            views[i] = ViewLookup.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        // The root cast requires fragment_list's top element to be a CoordinatorLayout.
        return new ListBinding((CoordinatorLayout) view, (Chip) views[0], (Chip) views[1], (Chip) views[2],
                (Chip) views[3], (SwipeRefreshLayout) views[4], (RecyclerView) views[5], RequestHolder.bind(views[6]),
                (ExtendedFloatingActionButton) views[7]);
    }
}
