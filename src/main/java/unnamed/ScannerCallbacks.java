/*
 * A consumer for a scanned code string that acts by kind on the fragment it was built for. The
 * detail screen passes the code to its view model, the edit form writes it into a field, and the
 * other screens ask the API for the beer. The lookup's answer is reduced to its beer before
 * ResultConsumer gets it, together with the code.
 */
package unnamed;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;

/**
 * Receives a scanned code. Kinds 0 (Home) and 1 (beer list) look the beer up by its barcode and
 * hand the answer to ResultConsumer kind 0; kind 2 (beer detail) stores the code on the beer; kind 3
 * (beer edit) fills the barcode field.
 */
public final class ScannerCallbacks implements Consumer {
    public final byte kind;
    public final BaseFragment fragment;

    public ScannerCallbacks(BaseFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a String, or the cast fails.
        String code = (String) value;
        switch (kind) {
            case 2:
                ((BeerDetailFragment) fragment).viewModel.addBarcode(code);
                return;
            case 3:
                // Beer edit: the code goes into the barcode field while the form is shown.
                BeerEditFragment edit = (BeerEditFragment) fragment;
                // A null binding means the form's views are gone, so a late scan is dropped.
                if (edit.binding != null) {
                    edit.binding.barcode.setText(code);
                }
                return;
            // Kinds 0 and 1, and any kind not listed, share the barcode lookup.
            default:
                // The answer's beer is null for an unknown code.
                ApiService api = (ApiService) ((BeerBrowserApp) fragment.requireContext().getApplicationContext()).api.primary;
                // The code goes along too, so the consumer still has it when the beer is null.
                CallRunner.run(api.fetchBeerByBarcode(code), response -> ((ApiResponse) response).beer,
                        new ResultConsumer(fragment, code, (byte) 0));
        }
    }
}
