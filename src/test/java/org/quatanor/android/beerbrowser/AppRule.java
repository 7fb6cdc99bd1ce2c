/*
 * Rule lifecycle. before resets the static sign-in state and the view-model factory singleton.
 * launch registers a Play services package and sets the activity up. after tears the activity down
 * and stops the server. All waiting drains the main looper in a loop, so work that background
 * threads post reaches the test only when await or idle runs. showsText is the check the tests
 * share for text on screen.
 */
package org.quatanor.android.beerbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AuthClient;

/**
 * Test helper: starts the stub server (the app's URLs point at it) before each test and launches
 * MainActivity as Android would; waits for the app's background work by running the main looper.
 * Test classes use @LazyApplication(ON), so that the app starts after the server. A test signs in
 * by setting AuthClient.account (the sign-in stand-in) before MainActivity.signIn runs.
 */
public final class AppRule extends ExternalResource {
    public ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Throwable {
        StubServer.start();
        // The sign-in stand-in signs in no one until a test sets AuthClient.account.
        AuthClient.account = null;
        // Tokens come from the stub server, so its API accepts them. Tests use the same issueToken
        // for their direct requests.
        AuthClient.tokenIssuer = StubServer::issueToken;
        // AndroidViewModelFactory keeps the first Application it is given; each test has a new one.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Clearing the static field makes the next ViewModelProvider use build a factory for the
        // current Application.
        instance.set(null, null);
    }

    @Override
    protected void after() {
        if (controller != null) {
            // controller is set only once launch has run, so tests that never launch skip this
            // teardown.
            controller.pause().stop().destroy();
        }
        StubServer.stop();
    }

    public MainActivity launch() {
        // The device has a Play services version that offers the code scanner.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 241500000;
        // Registering the package with the shadow package manager makes the app see it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        // setup takes the activity through create, start, resume and visible before idle runs the
        // work it posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public void await(BooleanSupplier condition) {
        // The condition is checked after each idle, so a condition already true returns without
        // sleeping. A condition met on the third pass returns after about 40 ms of sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The short sleep lets background threads post their results to the main looper
                // between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The current destination's id. */
    public int destination() {
        return controller.get().navController.getCurrentDestination().getId();
    }

    /** True when a shown TextView under the view has exactly this text. */
    public static boolean showsText(View view, String text) {
        // Checked at every level, so text under a hidden parent counts as not shown even when the
        // TextView itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares the whole text, so "Sign in" does not match "Sign in to vote".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
