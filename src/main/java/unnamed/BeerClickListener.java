/*
 * Both kinds navigate with the beer's id under "beerId". Kind 0 starts from an empty bundle and
 * opens the beer's places; any other kind builds the edit screen's arguments and opens the edit
 * form.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.beer_browser.R;

/** A beer detail's buttons. Kind 0: where to drink it (its places); kind 1: edit it. */
public final class BeerClickListener implements View.OnClickListener {
    public final byte kind;
    public final DetailFragment fragment;
    public final Beer beer;

    public BeerClickListener(DetailFragment fragment, Beer beer, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.beer = beer;
    }

    @Override
    public final void onClick(View view) {
        // The edit screen's arguments carry its title.
        Bundle args = kind == 0 ? new Bundle() : BeerEditFragment.newArguments(beer.id, fragment.requireContext(), null);
        // Put after the bundle is chosen, so both destinations receive the id.
        args.putInt("beerId", beer.id);
        // findNavController walks up from the fragment to its navigation host, so the fragment
        // must be inside one.
        NavHostFragment.findNavController(fragment).navigate(kind == 0 ? R.id.beerPlacesFragment : R.id.beerEditFragment, args, null);
    }
}
