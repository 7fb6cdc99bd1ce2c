/*
 * Binds the result row layout. inflate creates the view and looks up its five children, and the
 * constructor keeps them together with the root card. Callers use the fields instead of looking up
 * views again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import org.quatanor.beer_browser.R;

/** View binding of item_result.xml (a beer or place row). */
public final class ResultRowBinding {
    /**
     * This is the inflated root itself, cast to MaterialCardView, so the layout's root must be
     * one.
     */
    public final MaterialCardView card;
    public final TextView name;
    public final TextView detail;
    public final RatingBar rating;
    public final ImageView image;
    public final ImageButton remove;

    public ResultRowBinding(MaterialCardView card, TextView name, TextView detail, RatingBar rating,
                            ImageView image, ImageButton remove) {
        this.card = card;
        this.name = name;
        this.detail = detail;
        this.rating = rating;
        this.image = image;
        this.remove = remove;
    }

    /** Inflates a row for the parent (not attached); fails naming the first missing view. */
    public static ResultRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_result, parent, false);
        // Each step sets id before its lookup, so on failure id names the first missing child. If
        // name and detail are found but not rating, the message names rating.
        int id = R.id.name;
        TextView name = (TextView) ViewLookup.findChildViewById(view, id);
        if (name != null) {
            id = R.id.detail;
            TextView detail = (TextView) ViewLookup.findChildViewById(view, id);
            if (detail != null) {
                id = R.id.rating;
                RatingBar rating = (RatingBar) ViewLookup.findChildViewById(view, id);
                if (rating != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewLookup.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.remove;
                        ImageButton remove = (ImageButton) ViewLookup.findChildViewById(view, id);
                        if (remove != null) {
                            // This is reached only when all five lookups succeed.
                            return new ResultRowBinding((MaterialCardView) view, name, detail, rating, image, remove);
                        }
                    }
                }
            }
        }
        // This always throws, so the return below is never reached.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
