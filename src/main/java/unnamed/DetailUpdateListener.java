package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.text.DecimalFormat;
import java.util.List;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.beer_browser.R;

/**
 * kind 0 toggles the progress bar, 1 shows a message, and any other value renders a load result.
 */
public final class DetailUpdateListener implements Observer {
    public final byte kind;
    public final DetailFragment fragment;

    public DetailUpdateListener(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        DetailFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Boolean visible = (Boolean) value;
                // View.GONE (8) when the value is null or false, otherwise View.VISIBLE (0).
                fragment.binding.progressBar.setVisibility(!Boolean.TRUE.equals(visible) ? 8 : 0);
                return;
            }
            case 1: {
                // A null message shows nothing.
                Integer message = (Integer) ((Resource) value).consume();
                if (message != null) {
                    ((MainActivity) fragment.requireActivity()).showMessage(message);
                }
                return;
            }
            default: {
                LoadResult result = (LoadResult) value;
                // Refreshing stops for every state, including loading.
                fragment.binding.refreshLayout.setRefreshing(false);
                boolean loading = result.isLoading();
                Object data = result.data;
                if (loading) {
                    // View.INVISIBLE (4) hides the content but keeps its layout space.
                    fragment.binding.contentView.setVisibility(4);
                    fragment.detailAdapter.showLoading();
                } else if (!result.hasError() && data != null) {
                    fragment.detailAdapter.hideLoading();
                    fragment.binding.contentView.setVisibility(0);
                    fragment.currentBeer = data;
                    if (((MainActivity) fragment.requireActivity()).getSupportActionBar() != null) {
                        ((MainActivity) fragment.requireActivity()).getSupportActionBar().setTitle(fragment.getBeerName(data));
                    }
                    fragment.binding.nameView.setText(fragment.getBeerName(data));
                    fragment.binding.abvRatingBar.setRating((float) fragment.getAbv(data));
                    TextView abvView = fragment.binding.abvView;
                    String abvText;
                    // An ABV of zero or less shows empty text. Otherwise it is rounded to one
                    // decimal: 5.46 shows "5.5" and 5.0 shows "5".
                    if (fragment.getAbv(data) > 0.0) {
                        double rounded = Math.round(fragment.getAbv(data) * 10.0) / 10.0;
                        abvText = new DecimalFormat("0.##").format(rounded);
                    } else {
                        abvText = "";
                    }
                    abvView.setText(abvText);
                    fragment.binding.ratingBar.setRating((float) fragment.getRating(data));
                    fragment.binding.favoriteCheck.setChecked(fragment.isFavorite(data));
                    fragment.binding.favoriteCheck.setText(fragment.toRatingIndex(fragment.isFavorite(data)));
                    Context context = fragment.getContext();
                    // The context is null when the fragment is not attached.
                    Checks.checkNotNull(context,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManager manager = Glide.with(fragment);
                    String url = Picture.largeUrl(fragment.getBeerStyle(data));
                    manager.load(url).placeholder(R.drawable.ic_picture).into(fragment.binding.pictureView);
                    List pictures = fragment.getPictures(data);
                    // Both the gallery navigation and this label are shown only for more than one
                    // picture.
                    fragment.binding.galleryNav.setVisibility(pictures.size() > 1 ? 0 : 8);
                    fragment.binding.singlePictureLabel.setVisibility(pictures.size() <= 1 ? 8 : 0);
                    PictureStripAdapter adapter = fragment.picturesAdapter;
                    adapter.pictures = pictures;
                    // changed must be set before apply so the new list is used.
                    adapter.changed = true;
                    adapter.apply();
                    // The picture is clickable only when at least one picture exists.
                    fragment.binding.pictureView.setClickable(!pictures.isEmpty());
                    // Old gallery views are removed before bindBeer, so repeated loads start from
                    // an empty container.
                    fragment.binding.galleryContainer.removeAllViews();
                    fragment.bindBeer(data);
                } else {
                    fragment.binding.contentView.setVisibility(4);
                    fragment.detailAdapter.showError(result.getMessageRes());
                }
                return;
            }
        }
    }
}
