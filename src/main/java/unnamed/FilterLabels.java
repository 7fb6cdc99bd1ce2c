/*
 * Holds the place type and country lists for the place screens, both empty until filled, and maps
 * an id to its name through ReferenceData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.android.beerbrowser.data.ReferenceData;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

/** The place lookups the place screens choose from: place types and countries. */
public final class FilterLabels {
    public List<NamedItem> types = new ArrayList<>();
    public List<NamedItem> countries = new ArrayList<>();

    /** The name of the item with this id; null when none has it. */
    public static String labelFor(int id, List<NamedItem> items) {
        return ReferenceData.name(items, id);
    }
}
