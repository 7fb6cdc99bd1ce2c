/*
 * Renders a detail screen from LiveData values, with kind choosing the branch: 0 toggles the busy
 * indicator, 1 shows a message taken from a Resource, and any other kind renders a LoadResult into
 * the fragment's views. Each branch writes straight into the fragment's binding, so those views
 * must exist whenever a value arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.text.DecimalFormat;
import java.util.List;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.beer_browser.R;

public final class DetailUpdateListener implements Observer {
    /**
     * Fixes the branch in onChanged and so the value type expected: Boolean, Resource or
     * LoadResult.
     */
    public final byte kind;
    public final DetailFragment fragment;

    public DetailUpdateListener(DetailFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Boolean visible = (Boolean) value;
                // Gone when the value is null or false, otherwise visible.
                fragment.binding.busy.setVisibility(!Boolean.TRUE.equals(visible) ? View.GONE : View.VISIBLE);
                return;
            }
            case 1: {
                // When consume returns null nothing is shown; a non-null value is passed on to
                // showMessage.
                Integer message = (Integer) ((Resource) value).consume();
                if (message != null) {
                    ((MainActivity) fragment.requireActivity()).showMessage(message);
                }
                return;
            }
            default: {
                LoadResult result = (LoadResult) value;
                // Every result, a still-loading one included, ends the pull-to-refresh animation.
                fragment.binding.swipeRefresh.setRefreshing(false);
                boolean loading = result.isLoading();
                Object data = result.data;
                // Loading is checked first, so a loading result is never rendered even if it
                // already carries data.
                if (loading) {
                    // View.INVISIBLE hides the content but keeps its layout space.
                    fragment.binding.content.setVisibility(View.INVISIBLE);
                    fragment.stateView.showLoading();
                } else if (!result.hasError() && data != null) {
                    fragment.stateView.hideLoading();
                    fragment.binding.content.setVisibility(View.VISIBLE);
                    // The item being rendered is stored on the fragment before any view is bound.
                    fragment.currentItem = data;
                    // The title is set only when the activity has an action bar.
                    if (((MainActivity) fragment.requireActivity()).getSupportActionBar() != null) {
                        ((MainActivity) fragment.requireActivity()).getSupportActionBar().setTitle(fragment.getItemName(data));
                    }
                    fragment.binding.name.setText(fragment.getItemName(data));
                    fragment.binding.rating.setRating((float) fragment.getRating(data));
                    TextView ratingValue = fragment.binding.ratingValue;
                    String ratingText;
                    // A rating of zero or less shows empty text. Otherwise it is rounded to one
                    // decimal: 5.46 shows "5.5" and 5.0 shows "5".
                    if (fragment.getRating(data) > 0.0) {
                        double rounded = Math.round(fragment.getRating(data) * 10.0) / 10.0;
                        ratingText = new DecimalFormat("0.##").format(rounded);
                    } else {
                        ratingText = "";
                    }
                    ratingValue.setText(ratingText);
                    fragment.binding.yourRating.setRating((float) fragment.getUserVote(data));
                    fragment.binding.chipMine.setChecked(fragment.isMine(data));
                    fragment.binding.chipMine.setText(fragment.getMineLabel(fragment.isMine(data)));
                    Context context = fragment.getContext();
                    Checks.checkNotNull(context,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManager manager = Glide.with(fragment);
                    String url = Picture.largeUrl(fragment.getPicture(data));
                    // The large picture URL is loaded with ic_picture as placeholder until Glide
                    // finishes.
                    manager.load(url).placeholder(R.drawable.ic_picture).into(fragment.binding.image);
                    List pictures = fragment.getPictures(data);
                    // Both the pictures strip and its title are shown only for more than one
                    // picture.
                    fragment.binding.pictures.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
                    fragment.binding.picturesTitle.setVisibility(pictures.size() <= 1 ? View.GONE : View.VISIBLE);
                    // The full list reaches the adapter even when the strip is hidden, so the
                    // adapter holds the current item's pictures.
                    PictureStripAdapter adapter = fragment.picturesAdapter;
                    adapter.pictures = pictures;
                    adapter.changed = true;
                    adapter.apply();
                    // The main image is clickable whenever any picture exists: with exactly one
                    // picture it is clickable while the strip stays hidden.
                    fragment.binding.image.setClickable(!pictures.isEmpty());
                    // Old facts are removed before bindItem, so repeated loads start from an empty
                    // list.
                    fragment.binding.facts.removeAllViews();
                    fragment.bindItem(data);
                } else {
                    // On error the content stays hidden and the state view shows the result's
                    // message resource.
                    fragment.binding.content.setVisibility(View.INVISIBLE);
                    fragment.stateView.showError(result.getMessageRes());
                }
                return;
            }
        }
    }
}
