/*
 * Handles the keyboard search action. Only IME_ACTION_SEARCH with a long enough query navigates to
 * results and returns true. Any other case returns false, so the event is not consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.quatanor.android.beerbrowser.ui.search.SearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean shouldSubmitSearch = actionId == EditorInfo.IME_ACTION_SEARCH;
        if (!shouldSubmitSearch) {
            return false;
        }

        // The query comes from the view model, not from the TextView passed in.
        CharSequence query = fragment.viewModel.query;

        //if user entered less that 3 characters,
        //the search is not started
        boolean tooShort = query.length() < SearchViewModel.MIN_CHARS;
        if (tooShort) {
            return false;
        }

        int searchType = fragment.getSearchType();
        // The flag is true for every search type except 2.
        fragment.navigateToResults(searchType != 2);
        return true;
    }
}
