/*
 * Tests the scan flows. CodeScannerClient.setCode chooses what the next scan returns: a code the
 * server knows, one it doesn't, null for a scanner that can't run, or a code to add to a beer that
 * has none. Each test starts a scan with a click, then waits on the main looper for the
 * navigation, dialog or text that follows.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AuthClient;
import unnamed.CodeScannerClient;

/** A scanned code is looked up as a beer; an unknown one is offered for adding. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BarcodeScanTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void knownCodeOpensItsBeer() {
        MainActivity activity = app.launch();
        // This code is beer 1's barcode in the server's data, so the scan should open beer 1's
        // detail.
        CodeScannerClient.setCode("4006000000011");
        activity.findViewById(R.id.scanButton).performClick();
        app.await(() -> app.destination() == R.id.beerDetailFragment);
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("beerId"));
    }

    @Test
    public void unknownCodeOffersToAddIt() {
        MainActivity activity = app.launch();
        CodeScannerClient.setCode("1234567890128");
        // This test starts the scan from R.id.scan, the others from R.id.scanButton, so both ids
        // must start a scan.
        activity.findViewById(R.id.scan).performClick();
        app.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1234567890128"));
        // Accepting should open the edit screen with the scanned code already in its barcode
        // field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals(R.id.beerEditFragment, app.destination());
        assertEquals("1234567890128", ((TextView) activity.findViewById(R.id.barcode)).getText().toString());
    }

    @Test
    public void unavailableScannerShowsItsMessage() {
        MainActivity activity = app.launch();
        // With no code set, the scan is expected to end in the scanner-unavailable message.
        CodeScannerClient.setCode(null);
        activity.findViewById(R.id.scanButton).performClick();
        String message = activity.getString(R.string.scanner_unavailable);
        app.await(() -> AppRule.showsText(activity.getWindow().getDecorView(), message));
    }

    @Test
    public void addBarcodeStoresTheCodeOnTheBeer() {
        MainActivity activity = app.launch();
        AuthClient.account = "alice@example.com";
        // Signs in directly with an empty callback. The stored e-mail appearing shows the sign-in
        // has finished.
        activity.signIn(ok -> { });
        app.await(() -> activity.getSharedPreferences("auth", 0).getString("email", null) != null);
        Bundle args = new Bundle();
        // Beer 4 has no barcode, so its detail shows the chip for adding one.
        args.putInt("beerId", 4);
        activity.navController.navigate(R.id.beerDetailFragment, args);
        // The view may not exist yet right after navigate, hence the null check before reading its
        // visibility.
        app.await(() -> activity.findViewById(R.id.chipBarcode) != null
                && activity.findViewById(R.id.chipBarcode).getVisibility() == View.VISIBLE);
        View button = activity.findViewById(R.id.chipBarcode);
        CodeScannerClient.setCode("4000000000099");
        button.performClick();
        // The chip hides once the beer has a barcode, and the new code then appears as text.
        app.await(() -> button.getVisibility() == View.GONE);
        assertTrue(AppRule.showsText(activity.getWindow().getDecorView(), "4000000000099"));
    }
}
