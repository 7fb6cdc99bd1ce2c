/*
 * Supplies the place-specific parts of a shared detail screen. onCreate obtains a
 * PlaceDetailViewModel, getItemId reads the place id from the argument bundle, and each
 * DetailFragment hook is answered from the Place it is handed. bindItem adds type, country and
 * address facts and wires two chips, one labelled for beers at the place and one for the map. The
 * viewModel field stays null until onCreate has run, so getViewModel is only meaningful after
 * that.
 */
package org.quatanor.android.beerbrowser.ui.places;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.beer_browser.R;

import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.DetailFragment;
import unnamed.DetailViewModel;
import unnamed.ModelDefaults;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.PlaceDetailClickListener;
import unnamed.PlaceDetailViewModel;
import unnamed.Preconditions;
import unnamed.StringListUtils;

/** Detail screen for a Place: each DetailFragment hook returns the Place field it names. */
public class PlaceDetailFragment extends DetailFragment<Place> {
    /**
     * Null until onCreate assigns it; getViewModel hands this field back unchanged.
     */
    public PlaceDetailViewModel viewModel;

    /**
     * The "placeId" key must match the one getItemId reads back. A missing key reads there as 0.
     */
    public static Bundle newArguments(int placeId) {
        Bundle args = new Bundle();
        args.putInt("placeId", placeId);
        return args;
    }

    /**
     * Looks the model up in this fragment's ViewModelStore under the key "DefaultKey:" plus the
     * class's qualified name, so a fragment recreated with the same store receives the existing
     * instance rather than a new one. A class with no qualified name, such as a local or anonymous
     * class, goes to throwIllegalArgument instead.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(PlaceDetailViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name != null) {
            viewModel = (PlaceDetailViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final String getItemType() {
        return "place";
    }

    /**
     * requireArguments throws if the fragment was created without arguments; with arguments but no
     * "placeId" entry, getInt yields 0.
     */
    @Override
    public final int getItemId() {
        return requireArguments().getInt("placeId");
    }

    @Override
    public final String getItemName(Place place) {
        return place.name;
    }

    @Override
    public final String getPicture(Place place) {
        return place.picture;
    }

    @Override
    public final double getRating(Place place) {
        return place.rating;
    }

    @Override
    public final List getPictures(Place place) {
        return place.pictures;
    }

    @Override
    public final double getUserVote(Place place) {
        return place.userVote;
    }

    @Override
    public final boolean isBeer() {
        return false;
    }

    @Override
    public final boolean isMine(Place place) {
        return place.mine;
    }

    @Override
    public final DetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public final int getMineLabel(boolean mine) {
        return mine
                ? R.string.in_my_places
                : R.string.add_to_my_places;
    }

    @Override
    public final void bindItem(Place place) {
        addFact(R.string.label_type, StringListUtils.joinToString(place.types));
        // A place without a country passes null as the fact value instead of dereferencing the
        // missing country.
        addFact(R.string.label_country, place.country == null ? null : place.country.name);
        addFact(R.string.label_address, place.address);

        binding.chipLinks.setText(R.string.beers_here);
        binding.chipLinks.setChipIconResource(R.drawable.ic_sports_bar);
        // The two chip listeners share one class and differ only in their byte tag, 0 for the
        // links chip and 1 for the map chip.
        binding.chipLinks.setOnClickListener(new PlaceDetailClickListener(this, place, (byte) 0));
        // The map chip gets its listener either way, but it is visible only when hasLocation is
        // true.
        binding.chipMap.setVisibility(place.hasLocation() ? View.VISIBLE : View.GONE);
        binding.chipMap.setOnClickListener(new PlaceDetailClickListener(this, place, (byte) 1));
    }
}
