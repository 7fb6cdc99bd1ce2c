/*
 * Lets a result row read an item's name, subtitle, rating, id and picture URL without knowing the
 * item's class. ItemDiffCallback compares name, rating and picture URL through it.
 */
package unnamed;

import android.content.Context;

/**
 * What a result row shows of an item (a beer or a place): BeerHelper and PlaceHelper, kind 10.
 */
public interface ItemPresenter {
    String getName(Object item);

    /** The detail line under the name; empty when there is nothing to show. */
    String getSubtitle(Context context, Object item);

    double getRating(Object item);

    int getId(Object item);

    String getPictureUrl(Object item);
}
