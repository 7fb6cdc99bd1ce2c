/*
 * Exercises search and the beer-to-place links against a launched MainActivity. The search tests
 * type into the query field and read the adapter's item texts, which include the "All ..."
 * shortcuts and the section headers as rows. The link test opens the beer's places screen, waits
 * for the loaded LoadResult list, signs in, and picks a place from the add dialog. Results arrive
 * asynchronously, so every check on loaded data goes through app.await with a predicate that
 * tolerates the value still being missing.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.ui.links.BeerPlacesFragment;
import org.quatanor.android.beerbrowser.ui.search.SearchFragment;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AuthClient;
import unnamed.LoadResult;
import unnamed.SearchItem;

/** Search with autocomplete, and the links between beers and places. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchLinksTest {
    @Rule
    public AppRule app = new AppRule();


    /**
     * Returns the primary navigation fragment of the navHost's child manager, which is the screen
     * currently shown.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Lists the text of every adapter row in display order, headers and shortcut rows included.
     */
    static List<String> rows(SearchFragment search) {
        return search.adapter.items.stream().map(item -> item.text).collect(Collectors.toList());
    }

    @Test
    public void queryListsBeersAndPlacesAndAResultOpensIt() {
        MainActivity activity = app.launch();
        activity.findViewById(R.id.search).performClick();
        app.idle();
        SearchFragment search = (SearchFragment) current(activity);
        // Two characters are below the minimum, so only the message is shown.
        search.binding.query.setText("ha");
        app.idle();
        assertEquals(View.VISIBLE, search.binding.messageText.getVisibility());
        assertEquals(activity.getString(R.string.search_min_chars), search.binding.messageText.getText().toString());

        search.binding.query.setText("har");
        app.await(() -> rows(search).contains("Harbour Pils (Germany)"));
        // Row order is the two "All ..." shortcuts, the Beers header and its matches, then the
        // Places header and its matches; index 3 is therefore the first beer.
        assertEquals(List.of("All beers for \"har\"", "All places for \"har\"", "Beers", "Harbour Pils (Germany)",
                "Hop Harvest IPA (United States)", "Places", "Harbour Inn"), rows(search));
        assertEquals(View.GONE, search.binding.messageText.getVisibility());

        SearchItem beer = search.adapter.items.get(3);
        // The row's action is invoked directly with the results view, and it opens the detail of
        // beer 1.
        beer.action.onClick(search.binding.results);
        app.idle();
        assertEquals(R.id.beerDetailFragment, app.destination());
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));
    }

    @Test
    public void noMatchShowsNoResultsAndTheSearchActionOpensTheBeerList() {
        MainActivity activity = app.launch();
        activity.findViewById(R.id.search).performClick();
        app.idle();
        SearchFragment search = (SearchFragment) current(activity);
        search.binding.query.setText("xyz");
        // Waits for a successful result so that the empty message reflects no matches rather than
        // a load in progress.
        app.await(() -> search.viewModel.results.getValue() != null && ((LoadResult) search.viewModel.results.getValue()).isSuccess());
        assertEquals(activity.getString(R.string.search_no_results), search.binding.messageText.getText().toString());
        assertEquals(View.VISIBLE, search.binding.messageText.getVisibility());

        search.binding.query.setText("pils");
        // The IME search action leaves search for the beer list, which shows the query as a chip.
        search.binding.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle();
        assertEquals(R.id.beerListFragment, app.destination());
        Chip chip = activity.findViewById(R.id.queryChip);
        assertEquals(View.VISIBLE, chip.getVisibility());
        assertTrue(chip.getText().toString().contains("pils"));
    }

    @SuppressWarnings("unchecked")
    static List<String> linked(BeerPlacesFragment fragment) {
        LoadResult result = (LoadResult) fragment.viewModel.items.getValue();
        return result == null || !result.isSuccess() ? List.of()
                : ((List<Place>) result.data).stream().map(place -> place.name).collect(Collectors.toList());
    }

    @Test
    public void beerPlacesListsLinksAndAddingOneLinksItOnTheServer() {
        MainActivity activity = app.launch();
        Bundle args = new Bundle();
        args.putInt("beerId", 1);
        activity.navController.navigate(R.id.beerPlacesFragment, args);
        app.idle();
        BeerPlacesFragment places = (BeerPlacesFragment) current(activity);
        // Beer 1 is linked to exactly these two places, in this order.
        app.await(() -> linked(places).equals(List.of("Bottle Corner", "The Copper Tap")));
        assertEquals(View.GONE, places.emptyText.getVisibility());
        // A linked place's row shows its remove button with the word.
        assertTrue(AppRule.showsText(places.requireView(), "Remove"));

        // Adding a link needs a signed-in user, so sign-in completes before the add button is
        // tapped.
        AuthClient.account = "alice@example.com";
        activity.signIn(ok -> { });
        app.await(() -> activity.getSharedPreferences("auth", 0).getString("email", null) != null);
        places.addButton.performClick();
        app.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.pickList);
        // Waits until the picker list has loaded all four places.
        app.await(() -> choices.getAdapter().getCount() == 4);
        int position = 0;
        // The adapter items are compared to the name directly with equals, and the loop has no
        // bound, so the name must be present.
        while (!"Canal Brewery".equals(choices.getAdapter().getItem(position))) {
            position++;
        }
        choices.performItemClick(null, position, position);
        // Picking an entry dismisses the dialog at once, before any idling.
        assertFalse(dialog.isShowing());
        app.await(() -> linked(places).contains("Canal Brewery"));
        // The two existing links plus the new one make three.
        assertEquals(3, linked(places).size());
    }
}
