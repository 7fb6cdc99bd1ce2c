package unnamed;

import androidx.navigation.NavDestination;

import java.util.Iterator;

public abstract class RouteUtils {
    // Walks the chain of elements generated from the given one and looks for a matching id.
    public static final boolean hasStopWithId(final int id, NavDestination element) {
        // A null element throws NullPointerException here, before any iteration.
        element.getClass();
        Iterator iterator = NavDestination.getHierarchy(element).iterator();
        while (iterator.hasNext()) {
            NavDestination element1 = (NavDestination) iterator.next();
            // Stops at the first element whose id matches.
            if (element1.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
