/*
 * Base screen for showing one item of type T, which subclasses describe through the abstract
 * getters. onCreateView inflates the detail layout and checks every required child view before
 * building the binding. onViewCreated wires listeners, reloads the view model when needed, and
 * observes its detail, loading and error data, plus a "changed" flag on the saved state. addFact
 * appends a label and value row to the facts list, and openGallery navigates to the gallery at a
 * chosen picture. The binding exists only between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class DetailFragment<T> extends BaseFragment {

	/**
	 * Non-null only between onCreateView and onDestroyView; addFact and the listeners rely on it
	 * being set.
	 */
	public FragmentDetailBinding binding;
	public StateAdapter stateView;
	public PictureStripAdapter picturesAdapter;
	public PictureTarget picturePicker;
	/**
	 * Read by openGallery; nothing here assigns it, so it stays null until set elsewhere.
	 */
	public Object currentItem;
	/**
	 * Cached on the first addFact call so later rows reuse the same inflater.
	 */
	public LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, before any view exists, from a pick-result handler and a callback
		// bound to this fragment.
		picturePicker = new PictureTarget(this, new PickResultHandler(this, (byte) 2), new DetailCallback(this, (byte) 1));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(org.quatanor.beer_browser.R.layout.fragment_detail, container, false);
		int i = org.quatanor.beer_browser.R.id.actions;
		// The actions chip group is only checked for presence; it isn't passed into the binding.
		if (((ChipGroup) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.actions)) != null) {
			i = org.quatanor.beer_browser.R.id.busy;
			LinearProgressIndicator indicator = (LinearProgressIndicator) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.busy);
			if (indicator != null) {
				i = org.quatanor.beer_browser.R.id.chipBarcode;
				Chip barcode = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipBarcode);
				if (barcode != null) {
					i = org.quatanor.beer_browser.R.id.chipEdit;
					Chip edit = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipEdit);
					if (edit != null) {
						i = org.quatanor.beer_browser.R.id.chipLinks;
						Chip links = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipLinks);
						if (links != null) {
							i = org.quatanor.beer_browser.R.id.chipMap;
							Chip map = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipMap);
							if (map != null) {
								i = org.quatanor.beer_browser.R.id.chipMine;
								Chip mineChip = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipMine);
								if (mineChip != null) {
									i = org.quatanor.beer_browser.R.id.chipPicture;
									Chip picture = (Chip) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.chipPicture);
									if (picture != null) {
										i = org.quatanor.beer_browser.R.id.content;
										NestedScrollView content = (NestedScrollView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.content);
										if (content != null) {
											i = org.quatanor.beer_browser.R.id.facts;
											LinearLayout facts = (LinearLayout) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.facts);
											if (facts != null) {
												i = org.quatanor.beer_browser.R.id.image;
												ImageView image = (ImageView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.image);
												if (image != null) {
													i = org.quatanor.beer_browser.R.id.name;
													TextView name = (TextView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.name);
													if (name != null) {
														i = org.quatanor.beer_browser.R.id.pictures;
														RecyclerView pictures = (RecyclerView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.pictures);
														if (pictures != null) {
															i = org.quatanor.beer_browser.R.id.picturesTitle;
															TextView picturesTitle = (TextView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.picturesTitle);
															if (picturesTitle != null) {
																i = org.quatanor.beer_browser.R.id.rating;
																RatingBar rating = (RatingBar) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.rating);
																if (rating != null) {
																	i = org.quatanor.beer_browser.R.id.ratingValue;
																	TextView ratingValue = (TextView) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.ratingValue);
																	if (ratingValue != null) {
																		i = org.quatanor.beer_browser.R.id.state;
																		View stateView = ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.state);
																		if (stateView != null) {
																			// The state child is wrapped by RequestHolder.bind
																			// rather than stored as a raw View.
																			RequestHolder state = RequestHolder.bind(stateView);
																			i = org.quatanor.beer_browser.R.id.swipeRefresh;
																			SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.swipeRefresh);
																			if (swipeRefresh != null) {
																				i = org.quatanor.beer_browser.R.id.yourRating;
																				RatingBar yourRating = (RatingBar) ViewLookup.findChildViewById(view, org.quatanor.beer_browser.R.id.yourRating);
																				if (yourRating != null) {
																					// The layout root is assumed to be a FrameLayout.
																					FrameLayout root = (FrameLayout) view;
																					this.binding = new FragmentDetailBinding(root, indicator, barcode, edit, links, map, mineChip, picture, content, facts, image, name, pictures, picturesTitle, rating, ratingValue, state, swipeRefresh, yourRating);
																					return root;
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; the message uses the resource name of the ID
		// held in i.
		Preconditions.failNull("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
		return null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding keeps the destroyed view tree from being held by the fragment.
		binding = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Listener setup assumes binding was set by onCreateView; each callback gets this fragment
		// and a mode byte that picks its behavior.
		this.stateView = new StateAdapter(binding.state, new DetailCallback(this, (byte) 0));
		this.picturesAdapter = new PictureStripAdapter(new PictureClickCallback(this, (byte) 0));
		binding.pictures.setAdapter(picturesAdapter);
		binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this, (byte) 4));
		binding.image.setOnClickListener(new ActionClickListener(this, (byte) 0));
		binding.chipPicture.setOnClickListener(new ActionClickListener(this, (byte) 1));
		binding.chipMine.setOnClickListener(new ActionClickListener(this, (byte) 2));
		binding.yourRating.setOnRatingBarChangeListener(new RatingChangeListener(this));
		DetailViewModel vm = getViewModel();
		int id = getItemId();
		MutableLiveData ld = vm.detail;
		// Reload when the ID differs, when no detail is loaded yet, or when the locale language
		// differs from the one stored. Example: same ID and data, but the language switched from
		// "en" to "de", still reloads.
		if (vm.itemId != id || ld.getValue() == null || !Locale.getDefault().getLanguage().equals(vm.language)) {
			vm.itemId = id;
			vm.reload();
		}
		// Observed after any reload is triggered, bound to the view lifecycle so it stops with the
		// view.
		ld.observe(getViewLifecycleOwner(), new DetailUpdateListener(this, (byte) 2));
		NavController nhf = NavHostFragment.findNavController(this);
		NavBackStackEntry entry = nhf.getCurrentBackStackEntry();
		if (entry != null) {
			// Another screen can set "changed" in this entry's saved state; the observer gets the
			// entry so it can act on that value.
			entry.getSavedStateHandle().getLiveData("changed").observe(getViewLifecycleOwner(), new ChangedObserver(this, entry, (byte) 0));
		}
		getViewModel().loading.observe(getViewLifecycleOwner(), new DetailUpdateListener(this, (byte) 0));
		getViewModel().error.observe(getViewLifecycleOwner(), new DetailUpdateListener(this, (byte) 1));
		DetailMenuProvider obs = new DetailMenuProvider(this, (byte) 1);
		// Passing the view lifecycle owner removes the menu provider when the view is destroyed.
		requireActivity().addMenuProvider(obs, getViewLifecycleOwner());
	}

	public abstract void bindItem(T item);

	public final void addFact(int label, String value) {
		// Null or empty values add no row.
		if (value != null && value.length() != 0) {
			LayoutInflater tmp = layoutInflater;
			if (tmp == null) {
				tmp = getLayoutInflater();
				layoutInflater = tmp;
			}
			LayoutInflater localInflater = tmp;
			LinearLayout factsLayout = binding.facts;
			LayoutInflater inflater = localInflater;
			// The row is inflated without attaching, then added to facts before its children are
			// checked, so it is already in the layout even if a lookup fails.
			View item = inflater.inflate(org.quatanor.beer_browser.R.layout.item_fact, factsLayout, false);
			factsLayout.addView(item);
			int itemId = org.quatanor.beer_browser.R.id.factLabel;
			TextView fact = (TextView) ViewLookup.findChildViewById(item, org.quatanor.beer_browser.R.id.factLabel);
			if (fact != null) {
				itemId = org.quatanor.beer_browser.R.id.factValue;
				TextView value2 = (TextView) ViewLookup.findChildViewById(item, org.quatanor.beer_browser.R.id.factValue);
				if (value2 != null) {
					LinearLayout itemRoot = (LinearLayout) item;
					// label is a string resource ID, while value is shown as given.
					fact.setText(label);
					value2.setText(value);
					return;
				}
			}
			// Names factLabel if that view is missing, otherwise factValue.
			Preconditions.failNull("Missing required view with ID: ".concat(item.getResources().getResourceName(itemId)));
		}
	}

	public abstract List getPictures(T item);

	public final void openGallery(int startIndex) {
		Object currentItem = this.currentItem;
		// No-op if no item is loaded or it has no pictures.
		if (currentItem != null && !getPictures((T) currentItem).isEmpty()) {
			NavController navController = NavHostFragment.findNavController(this);
			boolean beer = isBeer();
			int id = getItemId();
			int currentDestId = org.quatanor.beer_browser.R.id.galleryFragment;
			// Arguments passed to the gallery are the item kind (beer or not), the item ID, and
			// the start position.
			Bundle args = new Bundle();
			args.putBoolean("beer", beer);
			args.putInt("id", id);
			args.putInt("position", startIndex);
			navController.navigate(currentDestId, args, null);
		}
	}

	public abstract int getMineLabel(boolean mine);

	public abstract boolean isMine(T item);

	public abstract int getItemId();

	public abstract boolean isBeer();

	public abstract double getRating(T item);

	public abstract double getUserVote(T item);

	public abstract String getItemName(T item);

	public abstract String getPicture(T item);

	public abstract DetailViewModel getViewModel();

	public abstract String getItemType();
}
