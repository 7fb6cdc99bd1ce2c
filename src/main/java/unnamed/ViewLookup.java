/*
 * Searches each direct child's subtree in child order and returns the first match. The root itself
 * is never matched, and a root that is not a ViewGroup gives null. findById and findChild only
 * delegate to findChildViewById.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup: the first view with the id below a direct child of the root.
 */
public final class ViewLookup {
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findById(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }
}
