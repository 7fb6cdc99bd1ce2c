/*
 * Immutable row data for the search list. The adapter makes rows with icon 0 bold and rows with a
 * null action unclickable.
 */
package unnamed;

import android.view.View;

/**
 * One row of the search results: an icon (0 for a section header), its text and the action a tap
 * runs (null for a header).
 */
public final class SearchItem {
    public final int icon;
    public final String text;
    public final View.OnClickListener action;

    public SearchItem(int icon, String text, View.OnClickListener action) {
        this.icon = icon;
        this.text = text;
        this.action = action;
    }
}
