/*
 * Builds the start screen, where nine required views are bound and each click is passed to a
 * listener. Search and settings use the NavController, the two scan controls use this fragment,
 * and the three browse buttons use the hosting MainActivity. While the fragment is resumed, its
 * status bar uses the light appearance; on pause it falls back to light only outside night mode.
 * onCreateView must succeed before onViewCreated, since the listeners are set through binding.
 */
package org.quatanor.android.beerbrowser.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

import unnamed.ActivityClickListener;
import unnamed.BaseFragment;
import unnamed.ViewLookup;
import unnamed.FragmentClickListener;
import unnamed.HomeBinding;
import unnamed.InsetsListener;
import unnamed.NavClickListener;
import androidx.navigation.NavController;
import unnamed.Preconditions;

/**
 * Startseite mit Logo, Suche, Scan- und Navigations-Buttons.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; it holds the nine looked-up views.
     */
    public HomeBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id tracks the view checked next, so the thrown message names the first missing child by
        // its resource name.
        int id = R.id.browseBeers;
        Button browseBeers = (Button) ViewLookup.findChildViewById(view, R.id.browseBeers);
        if (browseBeers != null) {
            id = R.id.browsePlaces;
            Button browsePlaces = (Button) ViewLookup.findChildViewById(view, R.id.browsePlaces);
            if (browsePlaces != null) {
                id = R.id.latestBeers;
                Button latestBeers = (Button) ViewLookup.findChildViewById(view, R.id.latestBeers);
                if (latestBeers != null) {
                    id = R.id.logo;
                    if ((ImageView) ViewLookup.findChildViewById(view, R.id.logo) != null) {
                        id = R.id.scan;
                        ImageButton scan = (ImageButton) ViewLookup.findChildViewById(view, R.id.scan);
                        if (scan != null) {
                            id = R.id.scanButton;
                            Button scanButton = (Button) ViewLookup.findChildViewById(view, R.id.scanButton);
                            if (scanButton != null) {
                                id = R.id.scroll;
                                NestedScrollView scroll = (NestedScrollView) ViewLookup.findChildViewById(view, R.id.scroll);
                                if (scroll != null) {
                                    id = R.id.search;
                                    MaterialCardView search = (MaterialCardView) ViewLookup.findChildViewById(view, R.id.search);
                                    if (search != null) {
                                        id = R.id.settings;
                                        ImageButton settings = (ImageButton) ViewLookup.findChildViewById(view, R.id.settings);
                                        if (settings != null) {
                                            // Only reached once all nine children exist; the
                                            // layout root is taken to be a FrameLayout.
                                            FrameLayout root = (FrameLayout) view;
                                            binding = new HomeBinding(root, browseBeers, browsePlaces, latestBeers,
                                                    scan, scanButton, scroll, search, settings);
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
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views; binding is null from here until the next onCreateView.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPause, so the light style holds only while this fragment is resumed.
        applyStatusBarStyle(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both lifecycle calls happen while the view exists, which requireView inside
        // applyStatusBarStyle needs.
        applyStatusBarStyle(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        InsetsListener insetsListener = new InsetsListener(this, (byte) 12);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);

        // findNavController throws if this fragment is not inside a navigation host.
        NavController navController = NavHostFragment.findNavController(this);

        // Search-Card als Ganzes klickbar + Scan-Buttons
        binding.search.setOnClickListener(new NavClickListener(navController, (byte) 0));
        binding.scan.setOnClickListener(new FragmentClickListener(this, (byte) 0));
        binding.scanButton.setOnClickListener(new FragmentClickListener(this, (byte) 1));

        // Navigation über die Activity
        MainActivity main = (MainActivity) requireActivity();
        // The host activity must be a MainActivity, or the cast above throws a ClassCastException
        // before any browse button is wired.
        binding.browseBeers.setOnClickListener(new ActivityClickListener(main, (byte) 0));
        binding.browsePlaces.setOnClickListener(new ActivityClickListener(main, (byte) 1));
        binding.latestBeers.setOnClickListener(new ActivityClickListener(main, (byte) 2));

        // Settings-Button
        binding.settings.setOnClickListener(new NavClickListener(navController, (byte) 1));
    }

    /**
     * Setzt das Icon-Styling der Statusbar: helle Darstellung, ausser das Fragment ist im Dark-Theme aktiv.
     */
    public final void applyStatusBarStyle(boolean active) {
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
        boolean isNight = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        // In day mode this is always true. In night mode it is true while resumed and false once
        // paused, so a night-mode pause restores dark-style bars.
        boolean lightBars = active || !isNight;

        // requireActivity throws if the fragment is not attached.
        Window w = requireActivity().getWindow();

        // requireView throws if there is no view. onResume and onPause fall within the view's
        // lifetime.
        // The compat controller picks the API level's own way.
        new WindowInsetsControllerCompat(w, requireView()).setAppearanceLightStatusBars(lightBars);
    }
}
