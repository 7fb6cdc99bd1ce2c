package unnamed;

import java.util.Iterator;

public abstract class RouteUtils {
    // Walks the chain of elements generated from the given one and looks for a matching id.
    public static final boolean hasStopWithId(final int id, Element element) {
        // A null element throws NullPointerException here, before any iteration.
        element.getClass();
        int kind = Element.KIND;
        Iterator iterator = SequenceUtils.generate(element, new ElementPredicate((byte) 15)).iterator();
        while (iterator.hasNext()) {
            Element element1 = (Element) iterator.next();
            // Stops at the first element whose id matches.
            if (element1.attributes.id == id) {
                return true;
            }
        }
        return false;
    }
}
