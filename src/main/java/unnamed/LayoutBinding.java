/*
 * Holds views in Object-typed final fields, so users cast each one to the view class they need.
 * The constructor stores the same topBar object in both topBar and contentLayout, and the same
 * votes object in both votes and toggleGroup. Each pair therefore always points at one view.
 * InsetsListener casts topBar to LinearLayout and votes to View.
 */
package unnamed;

import android.widget.FrameLayout;

/**
 * A view binding whose views are chosen by kind. Kind 5: fragment_gallery (root, close, pager,
 * position, state, topBar, votes); contentLayout and toggleGroup are the top bar and the votes
 * under the names the insets code uses.
 */
public final class LayoutBinding {
    public final byte kind;
    public final FrameLayout root;
    public final Object close;
    public final Object pager;
    public final Object position;
    public final Object state;
    public final Object topBar, contentLayout;
    public final Object votes, toggleGroup;

    public LayoutBinding(FrameLayout root, Object close, Object pager, Object position, Object state, Object topBar,
            Object votes, byte kind) {
        this.kind = kind;
        this.root = root;
        this.close = close;
        this.pager = pager;
        this.position = position;
        this.state = state;
        // A chained assignment, so both names refer to one object.
        this.topBar = contentLayout = topBar;
        this.votes = toggleGroup = votes;
    }
}
