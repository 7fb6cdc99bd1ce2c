/*
 * Holds the views of the detail screen in final fields, filled once by the constructor in argument
 * order. The action chips, the two rating bars, the picture list and the scrolling content sit
 * under a FrameLayout root, alongside a SwipeRefreshLayout and a LinearProgressIndicator. Several
 * arguments share a type: six Chip values, two RatingBar values and three TextView values. The
 * constructor therefore relies on the caller's argument order to put each view in its field, and
 * the compiler does not catch a swap.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of fragment_detail. */
public final class FragmentDetailBinding {
    public final FrameLayout root;
    public final LinearProgressIndicator busy;
    public final Chip chipBarcode;
    public final Chip chipEdit;
    public final Chip chipLinks;
    public final Chip chipMap;
    public final Chip chipMine;
    public final Chip chipPicture;
    public final NestedScrollView content;
    public final LinearLayout facts;
    public final ImageView image;
    public final TextView name;
    public final RecyclerView pictures;
    public final TextView picturesTitle;
    /**
     * rating and yourRating are two separate RatingBar views; only rating has a matching
     * ratingValue text.
     */
    public final RatingBar rating;
    public final TextView ratingValue;
    /**
     * Typed RequestHolder, as is the state field of the edit binding.
     */
    public final RequestHolder state;
    public final SwipeRefreshLayout swipeRefresh;
    public final RatingBar yourRating;

    /**
     * Stores each argument as given; none is checked for null.
     */
    public FragmentDetailBinding(FrameLayout root, LinearProgressIndicator busy, Chip chipBarcode, Chip chipEdit,
            Chip chipLinks, Chip chipMap, Chip chipMine, Chip chipPicture, NestedScrollView content,
            LinearLayout facts, ImageView image, TextView name, RecyclerView pictures, TextView picturesTitle,
            RatingBar rating, TextView ratingValue, RequestHolder state, SwipeRefreshLayout swipeRefresh,
            RatingBar yourRating) {
        this.root = root;
        this.busy = busy;
        this.chipBarcode = chipBarcode;
        this.chipEdit = chipEdit;
        this.chipLinks = chipLinks;
        this.chipMap = chipMap;
        this.chipMine = chipMine;
        this.chipPicture = chipPicture;
        this.content = content;
        this.facts = facts;
        this.image = image;
        this.name = name;
        this.pictures = pictures;
        this.picturesTitle = picturesTitle;
        this.rating = rating;
        this.ratingValue = ratingValue;
        this.state = state;
        this.swipeRefresh = swipeRefresh;
        this.yourRating = yourRating;
    }
}
