/*
 * Each list starts empty, not null, so screens can read it before the lookup load fills it.
 * LookupSlot replaces these public fields as the answers arrive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.android.beerbrowser.data.ReferenceData;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

/** The beer lookups the beer screens choose from: types, ingredients, countries and packages. */
public final class LookupLists {
    public List<NamedItem> types = new ArrayList<>();
    public List<NamedItem> ingredients = new ArrayList<>();
    public List<NamedItem> countries = new ArrayList<>();
    public List<NamedItem> packages = new ArrayList<>();

    /** The name of the item with this id; null when none has it. */
    public static String nameOf(int id, List<NamedItem> items) {
        return ReferenceData.name(items, id);
    }
}
