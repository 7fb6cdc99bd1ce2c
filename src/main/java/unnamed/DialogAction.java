/*
 * Click handler for dialog buttons, built with a fragment and a string value. Every kind takes the
 * default branch: it navigates from the fragment to the beer edit destination, with arguments for
 * a new beer that carry value as the scanned code.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.beer_browser.R;

/**
 * Dialog buttons. Kind 0: the unknown-barcode offer opens the beer edit screen for a new beer with
 * the scanned code filled in.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final byte kind;
    public final BaseFragment fragment;
    public final String value;

    public DialogAction(BaseFragment fragment, String value, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is not read, so any button wired to this listener navigates.
        switch (kind) {
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.beerEditFragment,
                        BeerEditFragment.newArguments(BeerEditFragment.NEW_BEER_ID, fragment.requireContext(), value), null);
        }
    }
}
