/*
 * Hosts the app's navigation. onCreate turns on edge-to-edge drawing before super.onCreate,
 * inflates the main layout and checks its required views. It then connects the toolbar and bottom
 * navigation to the nav controller, alongside three fixed destination sets. Other screens use
 * navigateTo, the snackbar helpers and the sign-in helpers. Sign-in keeps one pending callback:
 * signIn stores it and starts authorization through the application's auth manager, and
 * onSignInResult hands it the outcome once and clears it. requireSignIn runs an action straight
 * away when an e-mail is stored, and otherwise shows a dialog that offers sign-in.
 */
package org.quatanor.android.beerbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.quatanor.beer_browser.R;

import unnamed.ActivityCallback;
import unnamed.ActivityMainBinding;
import unnamed.AuthManager;
import unnamed.AuthResultHandler;
import unnamed.CallbackAdapter;
import unnamed.DarkModeDetector;
import unnamed.DestinationChangedListener;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeView;
import unnamed.NavItemSelector;
import unnamed.Preconditions;
import unnamed.SignInClickListener;
import unnamed.SignInSuccessListener;
import unnamed.SystemBarStyle;
import unnamed.UpdateChecker;
import unnamed.ViewLookup;

/**
 * Must run under BeerBrowserApp, because signIn and requireSignIn cast the application context to
 * it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Top-level destinations
     */
    public static final Set<Integer> topLevelDestinations = Set.of(
            R.id.homeFragment,
            R.id.beerListFragment,
            R.id.placeListFragment,
            R.id.accountFragment
    );
    /**
     * As with each Set.of here, the set is immutable, and a repeated ID would make class
     * initialization throw.
     */
    public static final Set<Integer> noAppBarDestinations = Set.of(
            R.id.homeFragment,
            R.id.galleryFragment
    );
    public static final Set<Integer> noBottomNavDestinations = Set.of(
            R.id.galleryFragment,
            R.id.beerEditFragment,
            R.id.placeEditFragment,
            R.id.searchFragment
    );
    /**
     * Null until onCreate finishes; showSnackbar dereferences it.
     */
    public ActivityMainBinding binding;
    public NavController navController;
    public AppBarConfiguration appBarConfig;
    /**
     * Holds at most one pending sign-in callback; a second signIn replaces the first without ever
     * calling it.
     */
    public Consumer<Boolean> signInCallback;

    /**
     * Handed to SignInSuccessListener in signIn.
     */
    public final ActivityResultLauncher<IntentSenderRequest> signInLauncher;

    /**
     * The result launcher is registered in the constructor, because AndroidX requires result
     * launchers to be registered before the activity is started.
     */
    public MainActivity() {
        StartIntentSenderForResult contract = new StartIntentSenderForResult();
        signInLauncher = registerForActivityResult(contract, new ActivityCallback(this));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        DarkModeDetector transparentDetector = new DarkModeDetector((byte) 21);
        SystemBarStyle transparentStyle = new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, transparentDetector);
        int lightScrim = EdgeToEdge.defaultLightScrim;
        int darkScrim = EdgeToEdge.defaultDarkScrim;
        DarkModeDetector scrimDetector = new DarkModeDetector((byte) 21);
        SystemBarStyle scrimStyle = new SystemBarStyle(lightScrim, darkScrim, scrimDetector);
        View decorView = getWindow().getDecorView();
        EdgeToEdgeImpl impl = EdgeToEdge.impl;
        if (impl == null) {
            // Pick the implementation for this API level once
            int sdk = Build.VERSION.SDK_INT;
            // The checks run from the newest API level down; for example, API 31 fails the API 35
            // test and takes the API 30 implementation.
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= Build.VERSION_CODES.R) {
                impl = new EdgeToEdgeApi30();
            } else if (sdk >= Build.VERSION_CODES.Q) {
                impl = new EdgeToEdgeApi29();
            } else if (sdk >= Build.VERSION_CODES.P) {
                impl = new EdgeToEdgeApi28();
            } else {
                impl = new EdgeToEdgeImpl();
            }
            EdgeToEdge.impl = impl;
        }
        EdgeToEdgeController controller = new EdgeToEdgeController(impl, transparentStyle, scrimStyle, this, decorView, (byte) 1);
        ViewGroup decorGroup = (ViewGroup) decorView;
        int index = 0;
        // Add a hidden marker view to the decor unless one is already there
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                Context context = decorGroup.getContext();
                View edgeToEdgeView = new EdgeToEdgeView(controller, context);
                edgeToEdgeView.setTag(impl);
                edgeToEdgeView.setVisibility(View.GONE);
                edgeToEdgeView.setWillNotDraw(true);
                decorGroup.addView(edgeToEdgeView);
                break;
            }
            int next = index + 1;
            View child = decorGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            // The marker is recognised by the EdgeToEdgeImpl tag it gets when added, so the loop
            // stops at the first tagged child and adds no second one.
            if (child.getTag() instanceof EdgeToEdgeImpl) {
                break;
            }
            index = next;
        }
        // The controller runs whether or not a marker was added in this call.
        controller.run();
        Window window = getWindow();
        impl.applyTo(window);

        // Edge-to-edge setup comes before the base class's onCreate, so the window is configured
        // before saved state is restored.
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView below attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId moves forward after each successful lookup, so it names the first required
        // view not found; for example, with appBar and bottomNav present but navHost absent, it
        // ends as navHost.
        int missingId = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewLookup.findChildViewById(view, R.id.appBar);
        if (appBar != null) {
            missingId = R.id.bottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewLookup.findChildViewById(view, R.id.bottomNav);
            if (bottomNav != null) {
                missingId = R.id.navHost;
                FragmentContainerView navHost = (FragmentContainerView) ViewLookup.findChildViewById(view, R.id.navHost);
                if (navHost != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new ActivityMainBinding(root, appBar, bottomNav, navHost, toolbar, (byte) 1);
                        setContentView(root);

                        // Use the toolbar as the support action bar
                        Toolbar toolbarView = binding.toolbar;
                        setSupportActionBar(toolbarView);

                        // The fragment in the navHost container must be a NavHostFragment for this
                        // cast.
                        navController =
                                ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost)).getNavController();

                        // set top-most -level destinations
                        final Set<Integer> topDest = new HashSet<>(topLevelDestinations);
                        // On these destinations the toolbar shows no Up button; on every other
                        // destination it does.
                        AppBarConfiguration config = appBarConfig = new AppBarConfiguration.Builder(topDest).build();
                        NavigationUI.setupActionBarWithNavController(this, navController, config);

                        NavigationBarView navigationBar = binding.bottomNav;
                        // The placeholder icons keep their own colours; the active indicator marks the selected item.
                        navigationBar.setItemIconTintList(null);
                        NavController navigation = navController;
                        navigationBar.setOnItemSelectedListener(new CallbackAdapter(navigation, (byte) 15));
                        // Held weakly, so the destination listener attached to the controller does
                        // not hold the bottom bar strongly.
                        final WeakReference<NavigationBarView> weakBottomNav = new WeakReference<>(navigationBar);
                        navigation.addOnDestinationChangedListener(new NavItemSelector(weakBottomNav, navigation));
                        binding.bottomNav.setOnItemReselectedListener(new ActivityCallback(this));
                        navController.addOnDestinationChangedListener(new DestinationChangedListener(this));
                        return;
                    }
                    missingId = R.id.toolbar;
                }
            }
        }
        // Reached only when a required view is missing; getResourceName gives the full resource
        // name for the message.
        Preconditions.failMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleDeepLink returns false for an intent with no deep link, and that result is ignored
        // here.
        navController.handleDeepLink(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the due check also happens when the user returns from another
        // app, in addition to the periodic worker.
        UpdateChecker.checkIfDue(this);
    }

    /** The toolbar's Up goes up in the navigation graph, except on the top-level destinations. */
    @Override
    public final boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, appBarConfig) || super.onSupportNavigateUp();
    }

    /**
     * Switches destinations as a top-level move: everything above the start destination is popped
     * and their states are saved, and single-top avoids a second copy. With null data,
     * restoreState brings back the target's saved stack; with data, the target starts fresh with
     * those arguments.
     */
    public final void navigateTo(final int fragmentId, final Bundle data) {
        boolean noArguments = data == null;
        int popUpToId = navController.getGraph().getStartDestinationId();
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(noArguments)
                .setPopUpTo(popUpToId, false, true).build();
        navController.navigate(fragmentId, data, options);
    }

    /**
     * Stores the callback, then starts authorization; success goes to SignInSuccessListener with
     * the launcher and the result handler, and failure goes to the result handler, both on the
     * main thread.
     */
    public final void signIn(final Consumer<Boolean> callback) {
        this.signInCallback = callback;

        AuthManager container = ((BeerBrowserApp) getApplicationContext()).container;
        AuthResultHandler resultHandler = new AuthResultHandler(this, (byte) 4);
        Task task = container.createClient().authorize(AuthManager.buildAuthRequest(null));
        SignInSuccessListener successListener = new SignInSuccessListener(container, signInLauncher, resultHandler);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainExecutor, successListener);
        CallbackAdapter failureAdapter = new CallbackAdapter(resultHandler, (byte) 1);
        // The failure adapter is still run when the task has already finished.
        task.addOnFailureListener(mainExecutor, failureAdapter);
    }

    /**
     * The callback is cleared before it is called, so a callback that calls signIn again keeps its
     * new one. Null and FALSE both pass false, but only FALSE shows the failure message; for
     * example, null passes false without a snackbar.
     */
    public final void onSignInResult(Boolean success) {
        if (Boolean.FALSE.equals(success)) {
            showMessage(R.string.sign_in_failed);
        }
        Consumer<Boolean> callback = this.signInCallback;
        this.signInCallback = null;
        if (callback != null) {
            callback.accept(Boolean.TRUE.equals(success));
        }
    }

    public final void showMessage(int resId) {
        String message = getString(resId);
        showSnackbar(message);
    }

    /**
     * The snackbar is anchored above the bottom bar only while that bar is visible, so it is not
     * drawn behind it.
     */
    public final void showSnackbar(String message) {
        final Snackbar snackbar = Snackbar.make(binding.navHost, message, Snackbar.LENGTH_LONG);
        if (binding.bottomNav.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(binding.bottomNav);
        }
        snackbar.show();
    }

    /**
     * A stored e-mail in the auth manager's preferences counts as signed in; otherwise the
     * dialog's sign-in button hands the runnable to SignInClickListener, and dismissing the dialog
     * runs nothing here.
     */
    public final void requireSignIn(int titleRes, Runnable runnable) {
        AuthManager container = ((BeerBrowserApp) getApplicationContext()).container;
        String email = container.preferences.getString("email", null);
        if (email != null) {
            runnable.run();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(titleRes);
            builder.setMessage(R.string.sign_in_explanation);
            builder.setPositiveButton(R.string.sign_in,
                    new SignInClickListener(this, runnable, (byte) 2));
            builder.create();
            builder.show();
        }
    }
}
