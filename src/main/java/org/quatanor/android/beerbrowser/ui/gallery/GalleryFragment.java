/*
 * Shows a paged set of pictures in a ViewPager2, with a position label and like/report toggles
 * that mirror the current picture's own vote. onCreate fetches the GalleryViewModel; onCreateView
 * inflates the layout and checks that every required child exists before building the binding.
 * onViewCreated then wires the listeners and observes the picture list and the error stream for
 * the view's lifetime. updateControls reads the shared pictures list and the pager's current item,
 * and sets updatingSelection while it changes the toggles in code. binding is valid only between
 * onCreateView and onDestroyView.
 */
package org.quatanor.android.beerbrowser.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.beer_browser.R;

import unnamed.ActionCallback;
import unnamed.BaseFragment;
import unnamed.ViewLookup;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.ClickAction;
import unnamed.FragmentResultHandler;
import unnamed.GalleryViewModel;
import unnamed.InsetsListener;
import unnamed.LayoutBinding;
import unnamed.ModelDefaults;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.PageCallback;
import unnamed.PictureAdapter;
import unnamed.PicturesObserver;
import unnamed.Preconditions;
import unnamed.RequestHolder;
import unnamed.StateAdapter;
import unnamed.VoteListener;

/**
 * Photo viewer with like/report voting.
 */
public class GalleryFragment extends BaseFragment {

    /**
     * Holds the inflated views; set in onCreateView and cleared in onDestroyView, so
     * updateControls and onViewCreated must only run while a view exists.
     */
    public LayoutBinding binding;
    public GalleryViewModel viewModel;
    /**
     * True only while updateControls sets or clears the checked vote button in code, and false
     * again as soon as it finishes.
     */
    public boolean updatingSelection;
    /**
     * Raw list of Picture items read by updateControls. It starts empty, so the vote group stays
     * hidden until items are added.
     */
    public List pictures = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model lookup under the default provider key of its class
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ModelDefaults.factoryOf(this);
        CreationExtras extras = ModelDefaults.extrasOf(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassReference modelClass = ClassReferences.of(GalleryViewModel.class);
        String name = modelClass.getQualifiedName();
        // getQualifiedName is null for local or anonymous classes; that case goes to
        // Preconditions.throwIllegalArgument instead of a lookup.
        if (name != null) {
            // Within one ViewModelStore, the same key returns the same instance, so the model and
            // its data outlive the fragment's recreation.
            viewModel = (GalleryViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            return;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // id always holds the view being checked next, so the failure message names the first
        // missing one; if the pager is absent, the message ends with the pager's resource name.
        int id = R.id.close;
        ImageButton close = (ImageButton) ViewLookup.findChildViewById(view, R.id.close);
        if (close != null) {
            id = R.id.like;
            if ((Button) ViewLookup.findChildViewById(view, R.id.like) != null) {
                id = R.id.pager;
                ViewPager2 pager = (ViewPager2) ViewLookup.findChildViewById(view, R.id.pager);
                if (pager != null) {
                    id = R.id.position;
                    TextView position = (TextView) ViewLookup.findChildViewById(view, R.id.position);
                    if (position != null) {
                        id = R.id.report;
                        if ((Button) ViewLookup.findChildViewById(view, R.id.report) != null) {
                            id = R.id.state;
                            View stateView = ViewLookup.findChildViewById(view, R.id.state);
                            if (stateView != null) {
                                RequestHolder state = RequestHolder.bind(stateView);
                                id = R.id.topBar;
                                LinearLayout topBar = (LinearLayout) ViewLookup.findChildViewById(view, R.id.topBar);
                                if (topBar != null) {
                                    id = R.id.votes;
                                    MaterialButtonToggleGroup votes = (MaterialButtonToggleGroup) ViewLookup.findChildViewById(view,
                                            R.id.votes);
                                    if (votes != null) {
                                        // Only reached once all seven children exist; the root
                                        // itself is assumed to be a FrameLayout.
                                        FrameLayout root = (FrameLayout) view;
                                        binding = new LayoutBinding(root, close, pager, position, state, topBar,
                                                votes, (byte) 5);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so nothing keeps the destroyed view alive; binding must not be
        // used after this.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        InsetsListener insetsListener = new InsetsListener(this, (byte) 10);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        ((ImageButton) binding.close).setOnClickListener(new ClickAction(this, (byte) 6));

        StateAdapter stateController = new StateAdapter((RequestHolder) binding.state,
                new ActionCallback(this, (byte) 11));

        PictureAdapter adapter = new PictureAdapter(this, (byte) 2);
        ((ViewPager2) binding.pager).setAdapter(adapter);
        ViewPager2 pager = (ViewPager2) binding.pager;
        // Registers the page change callback with the pager
        PageCallback pageCallback = new PageCallback(this);
        pager.registerOnPageChangeCallback(pageCallback);

        // Registers the checked listener with the vote buttons
        MaterialButtonToggleGroup votes = (MaterialButtonToggleGroup) binding.votes;
        VoteListener voteListener = new VoteListener(this);
        votes.addOnButtonCheckedListener(voteListener);

        GalleryViewModel viewModel = this.viewModel;
        // requireArguments throws when the fragment has no arguments; a missing "beer" key reads
        // as false and a missing "id" key as 0.
        boolean beer = requireArguments().getBoolean("beer");
        // Observing with the view lifecycle owner ties the observer to the view, so it stops
        // before onDestroyView clears binding; savedInstanceState is handed on so the observer can
        // use any saved state.
        viewModel.getPictures(requireArguments().getInt("id"), beer)
                .observe(getViewLifecycleOwner(), new PicturesObserver(this, stateController, adapter, savedInstanceState));

        this.viewModel.error.observe(getViewLifecycleOwner(), new FragmentResultHandler(this, (byte) 2));
    }

    /*
     * Update controls views
     */
    public final void updateControls() {
        // With no pictures, the votes are hidden and the method returns before the pager is read,
        // so an empty list never reaches pictures.get.
        if (pictures.isEmpty()) {
            ((MaterialButtonToggleGroup) binding.votes).setVisibility(View.GONE);
            return;
        }
        // The label is 1-based, so on the first of three pictures getCurrentItem is 0 and the text
        // gets 1 and 3.
        int position = ((ViewPager2) binding.pager).getCurrentItem();
        ((TextView) binding.position).setText(getString(R.string.picture_position, position + 1, pictures.size()));

        ((MaterialButtonToggleGroup) binding.votes).setVisibility(View.VISIBLE);
        // Assumes the pager's current item is a valid index into pictures.
        Picture picture = (Picture) pictures.get(position);
        int vote = (int) picture.yourVote;
        updatingSelection = true;

        // A vote of 1 checks like, -1 checks report, and any other value, including 0, clears
        // both.
        if (vote == 1)
            ((MaterialButtonToggleGroup) binding.votes).check(R.id.like);
        else if (vote == -1)
            ((MaterialButtonToggleGroup) binding.votes).check(R.id.report);
        else
            ((MaterialButtonToggleGroup) binding.votes).clearChecked();

        // Reset right after the change so later check events are not treated as coming from this
        // method.
        updatingSelection = false;
    }
}
