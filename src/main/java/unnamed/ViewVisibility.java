/*
 * Three states named after View's visibility constants.
 */
package unnamed;

/** A view's visibility as the fragment transitions see it (PlaceHelper.visibilityOf). */
public enum ViewVisibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
