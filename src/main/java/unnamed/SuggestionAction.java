/*
 * Opens the detail screen of a tapped search suggestion by navigating from the search fragment
 * with the suggestion's id. Kind 0 goes to the beer detail destination and any other kind to the
 * place detail destination. Each destination builds its arguments with its own newArguments.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.data.model.Suggestion;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceDetailFragment;
import org.quatanor.android.beerbrowser.ui.search.SearchFragment;
import org.quatanor.beer_browser.R;

/**
 * A suggested beer (kind 0) or place (kind 1): a tap opens its detail screen.
 */
public final class SuggestionAction implements View.OnClickListener {
    public final byte kind;
    public final SearchFragment fragment;
    public final Suggestion suggestion;

    public SuggestionAction(SearchFragment fragment, Suggestion suggestion, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // No NavOptions are passed, so the graph's default animations and back-stack rules
            // apply. findNavController throws IllegalStateException if the fragment is not inside
            // a navigation host.
            NavHostFragment.findNavController(fragment).navigate(R.id.beerDetailFragment,
                    BeerDetailFragment.newArguments(suggestion.id), null);
        } else {
            NavHostFragment.findNavController(fragment).navigate(R.id.placeDetailFragment,
                    PlaceDetailFragment.newArguments(suggestion.id), null);
        }
    }
}
