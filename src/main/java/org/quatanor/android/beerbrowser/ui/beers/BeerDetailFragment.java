/*
 * Fills the shared detail screen with beer data. Each overridden getter receives an untyped item,
 * casts it to Beer and returns one field, so any other item type fails with a ClassCastException.
 * onCreate fetches the view model that getViewModel returns, and getItemId reads the id that
 * newArguments put into the arguments. bindItem adds the fact rows and sets up the link, barcode
 * and edit chips.
 */
package org.quatanor.android.beerbrowser.ui.beers;

import android.os.Bundle;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.NamedItem;

import unnamed.BeerClickListener;
import unnamed.BeerDetailViewModel;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.DetailFragment;
import unnamed.DetailViewModel;
import unnamed.FragmentClickListener;
import unnamed.ModelProvider;
import unnamed.Preconditions;
import unnamed.StringListUtils;
import unnamed.ModelDefaults;

public class BeerDetailFragment extends DetailFragment {
	public BeerDetailViewModel viewModel;

	/**
	 * Returns only the arguments bundle. The "beerId" key must match the one read in getItemId.
	 */
	public static Bundle newArguments(int beerId) {
		Bundle bundle = new Bundle();
		bundle.putInt("beerId", beerId);
		return bundle;
	}

	@Override
	public final boolean isBeer() {
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModelProvider provider = new ModelProvider(
				getViewModelStore(),
				ModelDefaults.factoryOf(this),
				ModelDefaults.extrasOf(this));
		ClassReference viewModelClass = ClassReferences.of(BeerDetailViewModel.class);
		String qualifiedName = viewModelClass.getQualifiedName();
		if (qualifiedName != null) {
			// Uses the same default-key format as ViewModelProvider, scoped to this fragment's
			// store.
			viewModel = (BeerDetailViewModel) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
			return;
		}
		Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
	}

	@Override
	public final int getItemId() {
		// requireArguments throws if no arguments were set, and getInt returns 0 when "beerId" is
		// absent.
		return requireArguments().getInt("beerId");
	}

	@Override
	public final double getRating(Object beer) {
		return ((Beer) beer).rating;
	}

	@Override
	public final List getPictures(Object beer) {
		return ((Beer) beer).pictures;
	}

	@Override
	public final int getMineLabel(boolean mine) {
		return mine ? org.quatanor.beer_browser.R.string.in_my_beers : org.quatanor.beer_browser.R.string.add_to_my_beers;
	}

	@Override
	public final String getItemType() {
		return "beer";
	}

	@Override
	public final String getPicture(Object beer) {
		return ((Beer) beer).picture;
	}

	@Override
	public final double getUserVote(Object beer) {
		return ((Beer) beer).userVote;
	}

	@Override
	public final void bindItem(Object item) {
		Beer beer = (Beer) item;
		// A fact gets a null value when the beer lacks that data, while types and ingredients are
		// each joined into one string.
		addFact(org.quatanor.beer_browser.R.string.label_type, StringListUtils.joinToString(beer.types));
		NamedItem country = beer.country;
		addFact(org.quatanor.beer_browser.R.string.label_country, country == null ? null : country.name);
		NamedItem beerPackage = beer.beerPackage;
		addFact(org.quatanor.beer_browser.R.string.label_package, beerPackage == null ? null : beerPackage.name);
		int content = beer.content;
		// Zero content means unknown, so 330, for example, becomes the contents_ml string
		// formatted with 330.
		addFact(org.quatanor.beer_browser.R.string.label_contents, content > 0 ? getString(org.quatanor.beer_browser.R.string.contents_ml, Integer.valueOf(content)) : null);
		double abv = beer.abv;
		// The -1 default and zero both give null. "0.##" drops trailing zeros and keeps at most
		// two decimals, so 5.0 shows as 5 and 4.567 as 4.57.
		addFact(org.quatanor.beer_browser.R.string.label_alcohol, abv > 0.0d ? getString(org.quatanor.beer_browser.R.string.alcohol_percent, new DecimalFormat("0.##").format(abv)) : null);
		addFact(org.quatanor.beer_browser.R.string.label_ingredients, StringListUtils.joinToString(beer.ingredients));
		addFact(org.quatanor.beer_browser.R.string.label_barcode, beer.hasBarcode() ? beer.barcode : null);
		binding.chipLinks.setText(org.quatanor.beer_browser.R.string.where_to_drink);
		// The listener captures this beer, so it acts on the item bound in this call.
		binding.chipLinks.setOnClickListener(new BeerClickListener(this, beer, (byte)0));
		// The barcode chip is visible only when the beer has no barcode, while an existing barcode
		// appears as a fact above.
		binding.chipBarcode.setVisibility(beer.hasBarcode() ? View.GONE : View.VISIBLE);
		binding.chipBarcode.setOnClickListener(new FragmentClickListener(this, (byte)2));
		// Only the beer's owner sees the edit chip.
		binding.chipEdit.setVisibility(beer.owner ? View.VISIBLE : View.GONE);
		binding.chipEdit.setOnClickListener(new BeerClickListener(this, beer, (byte)1));
	}

	@Override
	public final boolean isMine(Object beer) {
		return ((Beer) beer).mine;
	}

	@Override
	public final String getItemName(Object beer) {
		return ((Beer) beer).name;
	}

	@Override
	public final DetailViewModel getViewModel() {
		return viewModel;
	}
}
