/*
 * One click listener serves several buttons, told apart by the kind byte and the fragment it
 * holds. A kind 2 click asks MainActivity for sign-in and passes this object as the action to run
 * afterwards, so run starts the scan on the beer detail. Any other kind either signs in from the
 * Account fragment or starts the scanner from Home. The fragment is cast on each path, so a kind
 * paired with the wrong fragment class throws ClassCastException.
 */
package unnamed;

import android.view.View;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.android.beerbrowser.ui.account.AccountFragment;
import org.quatanor.android.beerbrowser.ui.home.HomeFragment;
import org.quatanor.beer_browser.R;

/**
 * Fragment buttons. Kinds 0 and 1 on Home: both scan buttons start the code scanner. Kind 2 on
 * the beer detail: "add barcode" scans a code for the beer. Kind 0 on Account: sign in.
 */
public final class FragmentClickListener implements View.OnClickListener, Runnable {
    public final byte kind;
    public final Object fragment;

    public FragmentClickListener(Object fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // Storing the code needs an account: the scan starts after sign-in (run).
                ((MainActivity) ((BeerDetailFragment) fragment).requireActivity()).requireSignIn(R.string.sign_in, this);
                return;
            default:
                // Kind 0 on Account: the sign-in button signs in.
                if (fragment instanceof AccountFragment) {
                    ((MainActivity) ((AccountFragment) fragment).requireActivity()).signIn(null);
                    return;
                }
                HomeFragment home = (HomeFragment) fragment;
                // Both Home kinds build ScannerCallbacks with kind 0, so the two scan buttons
                // behave alike.
                GmsCodeScanner.requestCodeScannerModule(home, new ScannerCallbacks(home, (byte) 0));
        }
    }

    /** Kind 2, once signed in. */
    @Override
    public final void run() {
        BeerDetailFragment detail = (BeerDetailFragment) fragment;
        // Passes kind 2 to ScannerCallbacks, unlike the kind 0 used from Home.
        GmsCodeScanner.requestCodeScannerModule(detail, new ScannerCallbacks(detail, (byte) 2));
    }
}
