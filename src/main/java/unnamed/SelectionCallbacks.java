/*
 * Handles a tap in one of the beer edit form's dropdowns by writing the chosen item's id into the
 * fragment's view model. The kind decides which dropdown's adapter is read and which view-model
 * field is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.ui.beers.BeerEditFragment;

/** Beer edit dropdowns: kind 0 the country chosen, 1 the package chosen. */
public final class SelectionCallbacks implements AdapterView.OnItemClickListener {
    /**
     * Only 0 selects the country branch. Any other value, 1 included, takes the package branch.
     */
    public final byte kind;
    public final BeerEditFragment fragment;

    public SelectionCallbacks(BeerEditFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // The item is read back from the dropdown's own adapter at the tapped position. It
                // must be a NamedItem, or the cast throws ClassCastException.
                fragment.viewModel.countryId = ((NamedItem) fragment.binding.country.getAdapter().getItem(position)).id;
                // Clears the country field's validation error once a country is picked. The
                // package branch clears no error.
                fragment.binding.countryLayout.setError(null);
                break;
            default:
                fragment.viewModel.packageId = ((NamedItem) fragment.binding.beerPackage.getAdapter().getItem(position)).id;
        }
    }
}
