/*
 * Adapts a Beer to the presenter interface for result rows. Each getter casts the untyped item to
 * Beer and reads one field, so passing any other object throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

/**
 * Kind 10: the beer presenter of the result rows (beer list, "my beers", a place's beers).
 */
public final class BeerHelper implements ItemPresenter {
    public final byte kind;

    public BeerHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String getName(Object item) {
        return ((Beer) item).name;
    }

    /** The beer's types, then its country, joined by " · "; empty when it has neither. */
    @Override
    public final String getSubtitle(Context context, Object item) {
        Beer beer = (Beer) item;
        ArrayList<String> parts = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        for (NamedItem type : beer.types) {
            // Null entries and types without a name are skipped, so a beer whose types are all
            // nameless adds no part at all rather than an empty one.
            if (type != null && type.name != null) types.add(type.name);
        }
        if (!types.isEmpty()) parts.add(String.join(", ", types));
        if (beer.country != null && beer.country.name != null) parts.add(beer.country.name);
        // With types A and B and country C the parts are "A, B" and "C", giving "A, B · C". With
        // only a country the result is just "C", and with neither String.join returns an empty
        // string.
        return String.join(" \u00b7 ", parts);
    }

    @Override
    public final double getRating(Object item) {
        return ((Beer) item).rating;
    }

    @Override
    public final int getId(Object item) {
        return ((Beer) item).id;
    }

    @Override
    public final String getPictureUrl(Object item) {
        return ((Beer) item).picture;
    }
}
