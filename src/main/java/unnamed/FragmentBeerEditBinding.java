/*
 * Holds the views of the beer edit screen in final fields, each set once by the constructor. A
 * caller reaches every input, its surrounding TextInputLayout and the action buttons without
 * looking them up again. The constructor stores the views in a fixed argument order. Several
 * arguments share a type, such as the three TextInputEditText or the two ChipGroup values, so a
 * swapped pair compiles but binds the wrong view.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_beer_edit.xml. */
public final class FragmentBeerEditBinding {
    /**
     * The root of the layout; the other fields are views inside it.
     */
    public final LinearLayout root;
    public final TextInputEditText abv;
    public final TextInputLayout abvLayout;
    public final TextInputEditText barcode;
    public final TextInputLayout barcodeLayout;
    /**
     * Named beerPackage because package is a Java keyword.
     */
    public final MaterialAutoCompleteTextView beerPackage;
    public final LinearProgressIndicator busy;
    public final Button cancel;
    public final TextInputEditText content;
    public final MaterialAutoCompleteTextView country;
    public final TextInputLayout countryLayout;
    public final ChipGroup ingredients;
    public final TextInputEditText name;
    public final TextInputLayout nameLayout;
    public final Button save;
    /**
     * Typed RequestHolder, the same type as the state field of FragmentDetailBinding.
     */
    public final RequestHolder state;
    public final ChipGroup types;
    public final TextView typesLabel;

    /**
     * Every argument is stored as given, with no null check, so a missing view shows up only when
     * its field is first used.
     */
    public FragmentBeerEditBinding(LinearLayout root, TextInputEditText abv, TextInputLayout abvLayout,
            TextInputEditText barcode, TextInputLayout barcodeLayout, MaterialAutoCompleteTextView beerPackage,
            LinearProgressIndicator busy, Button cancel, TextInputEditText content,
            MaterialAutoCompleteTextView country, TextInputLayout countryLayout, ChipGroup ingredients,
            TextInputEditText name, TextInputLayout nameLayout, Button save, RequestHolder state, ChipGroup types,
            TextView typesLabel) {
        this.root = root;
        this.abv = abv;
        this.abvLayout = abvLayout;
        this.barcode = barcode;
        this.barcodeLayout = barcodeLayout;
        this.beerPackage = beerPackage;
        this.busy = busy;
        this.cancel = cancel;
        this.content = content;
        this.country = country;
        this.countryLayout = countryLayout;
        this.ingredients = ingredients;
        this.name = name;
        this.nameLayout = nameLayout;
        this.save = save;
        this.state = state;
        this.types = types;
        this.typesLabel = typesLabel;
    }
}
