/*
 * Click handler for the beer edit screen's buttons, chosen by kind. Cancel pops the back stack.
 * Save checks the form and hands the parsed values to the view model. The scan icon starts the
 * code scanner with a ScannerCallbacks that receives the result.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;

import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;
import org.quatanor.beer_browser.R;

/** Beer edit buttons: kind 0 cancel, 1 save, 2 the barcode field's scan icon. */
public final class EditClickListeners implements View.OnClickListener {
    public final byte kind;
    public final BeerEditFragment fragment;

    public EditClickListeners(BeerEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 1:
                save(fragment);
                break;
            default:
                // The scanned code goes into the barcode field.
                GmsCodeScanner.requestCodeScannerModule(fragment, new ScannerCallbacks(fragment, (byte) 3));
        }
    }

    /**
     * Null text reads as empty and surrounding spaces are trimmed, so a field of only spaces
     * counts as empty.
     */
    public static String text(TextInputEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /**
     * A name, at least one type and a country are required; the alcohol, if given, is a percentage.
     * Each refused field shows its error; only a form without errors is sent.
     */
    public static void save(BeerEditFragment fragment) {
        FragmentBeerEditBinding binding = fragment.binding;
        BeerEditViewModel viewModel = fragment.viewModel;
        // Each check clears its own error and sets it again if the field is still wrong, so every
        // bad field is marked in one pass rather than only the first.
        boolean valid = true;
        String name = text(binding.name);
        binding.nameLayout.setError(null);
        if (name.isEmpty()) {
            binding.nameLayout.setError(fragment.getString(R.string.field_required));
            valid = false;
        }
        binding.typesLabel.setError(null);
        if (viewModel.typeSelection.isEmpty()) {
            binding.typesLabel.setError(fragment.getString(R.string.types_required));
            valid = false;
        }
        binding.countryLayout.setError(null);
        // A countryId of 0 counts as no country chosen.
        if (viewModel.countryId == 0) {
            binding.countryLayout.setError(fragment.getString(R.string.field_required));
            valid = false;
        }
        // No alcohol given is sent as -1 (unknown).
        double abv = -1;
        binding.abvLayout.setError(null);
        if (!text(binding.abv).isEmpty()) {
            Double value = Numbers.parseDouble(text(binding.abv));
            // Example: a parsed 150 or -1 is refused, 0 and 100 pass, and a null from
            // Numbers.parseDouble is refused as well.
            if (value == null || value < 0 || value > 100) {
                binding.abvLayout.setError(fragment.getString(R.string.abv_invalid));
                valid = false;
            } else {
                abv = value;
            }
        }
        if (!valid) {
            return;
        }
        // No contents given is sent as 0 (unknown); an empty barcode as none.
        Integer content = Numbers.parseInt(text(binding.content));
        String barcode = text(binding.barcode);
        // The beerId argument is passed on as given, NEW_BEER_ID included.
        viewModel.save(fragment.requireArguments().getInt("beerId"), name, content == null ? 0 : content, abv,
                barcode.isEmpty() ? null : barcode);
    }
}
