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

/**
 * View binding of fragment_detail. The second name of a view is the one DetailUpdateListener,
 * ActionClickListener and the beer and place screens use for it.
 */
public final class FragmentDetailBinding {
    public final FrameLayout root;
    public final LinearProgressIndicator busy, progressBar;
    public final Chip chipBarcode, barcodeButton;
    public final Chip chipEdit, editButton;
    public final Chip chipLinks, primaryButton, linkChip;
    public final Chip chipMap, mapButton;
    public final Chip chipMine, favoriteCheck, starToggle;
    public final Chip chipPicture;
    public final NestedScrollView content, contentView;
    public final LinearLayout facts, galleryContainer;
    public final ImageView image, pictureView;
    public final TextView name, nameView;
    public final RecyclerView pictures, galleryNav;
    public final TextView picturesTitle, singlePictureLabel;
    public final RatingBar rating, abvRatingBar;
    public final TextView ratingValue, abvView;
    public final RequestHolder state;
    public final SwipeRefreshLayout swipeRefresh, refreshLayout;
    public final RatingBar yourRating, ratingBar;

    public FragmentDetailBinding(FrameLayout root, LinearProgressIndicator busy, Chip chipBarcode, Chip chipEdit,
            Chip chipLinks, Chip chipMap, Chip chipMine, Chip chipPicture, NestedScrollView content,
            LinearLayout facts, ImageView image, TextView name, RecyclerView pictures, TextView picturesTitle,
            RatingBar rating, TextView ratingValue, RequestHolder state, SwipeRefreshLayout swipeRefresh,
            RatingBar yourRating) {
        this.root = root;
        this.busy = progressBar = busy;
        this.chipBarcode = barcodeButton = chipBarcode;
        this.chipEdit = editButton = chipEdit;
        this.chipLinks = primaryButton = linkChip = chipLinks;
        this.chipMap = mapButton = chipMap;
        this.chipMine = favoriteCheck = starToggle = chipMine;
        this.chipPicture = chipPicture;
        this.content = contentView = content;
        this.facts = galleryContainer = facts;
        this.image = pictureView = image;
        this.name = nameView = name;
        this.pictures = galleryNav = pictures;
        this.picturesTitle = singlePictureLabel = picturesTitle;
        this.rating = abvRatingBar = rating;
        this.ratingValue = abvView = ratingValue;
        this.state = state;
        this.swipeRefresh = refreshLayout = swipeRefresh;
        this.yourRating = ratingBar = yourRating;
    }
}
