/*
 * Each item is cast to NamedItem, so an item of another class throws ClassCastException. A name
 * made only of spaces still passes.
 */
package unnamed;

import java.util.function.Predicate;

import org.quatanor.android.beerbrowser.data.model.NamedItem;

/** Keeps the lookup items that have a name (MultiHandler.nonEmptyItems); null or "" is dropped. */
public final class ItemFilter implements Predicate {
    @Override
    public final boolean test(Object item) {
        String name = ((NamedItem) item).name;
        return name != null && !name.isEmpty();
    }
}
