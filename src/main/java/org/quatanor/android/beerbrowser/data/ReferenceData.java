package org.quatanor.android.beerbrowser.data;

import java.util.ArrayList;
import java.util.List;

import org.quatanor.android.beerbrowser.data.model.NamedItem;

/**
 * Reference lists of beer types, countries, place types and beer packages.
 */
public class ReferenceData {
    /**
     * The lists start empty rather than null, so they can be scanned straight away.
     */
    public List<NamedItem> beerTypes = new ArrayList<>();
    public List<NamedItem> countries = new ArrayList<>();
    public List<NamedItem> placeTypes = new ArrayList<>();
    public List<NamedItem> beerPackages = new ArrayList<>();

    /** The name of the item with the given id, or null when none matches. */
    public static String name(List<NamedItem> list, int id) {
        // Linear scan; when ids repeat, the first matching item's name is returned.
        for (NamedItem it : list) if (it.id == id) return it.name;
        // An empty list also gives null, so callers must handle it.
        return null;
    }
}
