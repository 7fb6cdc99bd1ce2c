/*
 * Handles a place detail's two buttons by kind. Kind 0 navigates to the place's beers with its id
 * as the placeId argument. Any other kind opens an ACTION_VIEW intent on a geo URI built from the
 * coordinates and the name.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Locale;

import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.beer_browser.R;

/**
 * A place detail's buttons. Kind 0: the beers served there; kind 1: the place on a map app (a geo:
 * URI with the coordinates and the name as its label).
 */
public final class PlaceDetailClickListener implements View.OnClickListener {
    public final byte kind;
    public final DetailFragment fragment;
    public final Place place;

    public PlaceDetailClickListener(DetailFragment fragment, Place place, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.place = place;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            Bundle args = new Bundle();
            args.putInt("placeId", place.id);
            NavHostFragment.findNavController(fragment).navigate(R.id.placeBeersFragment, args, null);
            return;
        }
        // Dots as decimal separators whatever the device language.
        String point = String.format(Locale.ROOT, "%f,%f", place.latitude, place.longitude);
        // The name is percent-encoded (a space becomes %20) before going inside the parentheses as
        // the label.
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(place.name) + ")");
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
