/*
 * Returns the keys of a map of ArgumentSpec values whose spec is neither nullable nor has a
 * default value, in the map's iteration order. Only keys that pass a predicate are kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public abstract class MapFilter {

	public static final ArrayList selectKeys(Map map, Function predicate) {
		// A LinkedHashMap keeps the source map's iteration order for the second pass.
		LinkedHashMap filtered = new LinkedHashMap();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			ArgumentSpec entry2 = (ArgumentSpec)entry.getValue();
			Boolean regular;
			if (entry2 != null) {
				regular = entry2.nullable;
			} else {
				regular = null;
			}
			if (!regular && !entry2.defaultValuePresent) {
				filtered.put(entry.getKey(), entry.getValue());
			}
		}
		Iterable keys = filtered.keySet();
		ArrayList matches = new ArrayList();
		for (Object key : keys) {
			// Keys are cast to String for the predicate, which must return a Boolean.
			if (((Boolean)predicate.apply((String) key)).booleanValue()) {
				matches.add(key);
			}
		}
		return matches;
	}
}
