/*
 * Obtains Google authorization for the userinfo email scope through Play services and keeps the
 * access token and the time it was obtained in volatile fields. The email restored from the "auth"
 * preferences seeds accountState at construction. handleAuthResult records the token from an
 * interactive result and queues further work on a single worker thread. refreshTokenSilently
 * blocks on a fresh authorization and updates the same fields. Tasks.await throws when called on
 * the main thread, and here that failure would only be logged.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;


import org.quatanor.android.beerbrowser.BeerBrowserApp;

/**
 * Requests Google authorization for the email scope and keeps the latest access token.
 */
public final class AuthManager {

    public static final Scope emailScope = new Scope("https://www.googleapis.com/auth/userinfo.email");

    private static final String TAG = "BeerBrowserAuth";

    /**
     * 45 minutes in milliseconds: 45 × 60 × 1000 = 2,700,000.
     */
    public static final int refreshIntervalMs = 45 * 60 * 1000;

    public final Context appContext;
    public final SharedPreferences preferences;
    /**
     * A single worker thread, so tasks queued by handleAuthResult run one at a time in the order
     * they were submitted.
     */
    public final ExecutorService executor;

    public final MutableLiveData accountState;

    public HttpClient httpClient;

    /**
     * Latest access token and the time it was obtained.
     */
    public volatile String accessToken;
    /**
     * Both fields are volatile so other threads see new values. They are written one after the
     * other, not as an atomic pair.
     */
    public volatile long tokenTimestamp;

    public AuthManager(BeerBrowserApp app) {
        this.executor = Executors.newSingleThreadExecutor();
        this.appContext = app.getApplicationContext();
        this.preferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // Wraps the saved email, or null when none was stored, so observers get a value before any
        // sign-in.
        this.accountState = new MutableLiveData(new OptionalText(preferences.getString("email", null)));
    }

    /**
     * Requests only the email scope, and an account is set only when email is non-null. The
     * checkArgument cannot fail, because the list always holds exactly one scope.
     */
    public static AuthorizationRequest buildAuthRequest(String email) {
        Object[] scopes = {emailScope};
        ArrayList scopeList = new ArrayList<>(1);
        Object scope = scopes[0];
        Objects.requireNonNull(scope);
        scopeList.add(scope);
        List requestedScopes = Collections.unmodifiableList(scopeList);
        Checks.checkArgument("requestedScopes cannot be null or empty",
                requestedScopes != null && !requestedScopes.isEmpty());
        return (email == null ? AuthorizationRequest.builder()
                : AuthorizationRequest.builder().setAccount(new Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)))
                .setRequestedScopes(requestedScopes).build();
    }

    /**
     * A new client is built on each call; none is kept.
     */
    public final AuthClient createClient() {
        Checks.checkPresent(appContext);
        AuthClientOptions options = new AuthClientOptions();
        return new AuthClient(appContext, options);
    }

    /**
     * Blocks until authorization completes. The token is stored only when no pending intent is
     * returned, that is, when no user action is needed. Otherwise, or on any exception, the
     * previous token and timestamp stay and a warning is logged.
     */
    public final void refreshTokenSilently(String email) {
        try {
            AuthorizationResult result =
                    Tasks.await(createClient().authorize(buildAuthRequest(email)));
            if (result.getPendingIntent() == null && result.getAccessToken() != null) {
                accessToken = result.getAccessToken();
                tokenTimestamp = System.currentTimeMillis();
            } else {
                Log.w(TAG, "silent token renewal needs the user");
            }
        } catch (Exception e) {
            Log.w(TAG, "token renewal failed: " + e);
        }
    }

    // -- Sign-in -----------------------------------------------------

    /**
     * Stores the access token of an authorization result and continues in the background;
     * reports false when the result carries no token.
     */
    public final void handleAuthResult(final AuthorizationResult result, final Consumer<Boolean> callback) {
        // Without a token the callback gets false at once on the calling thread, and nothing is
        // stored or queued.
        if (result.getAccessToken() == null) {
            callback.accept(Boolean.FALSE);
            return;
        }
        accessToken = result.getAccessToken();
        tokenTimestamp = System.currentTimeMillis();
        // Stays null when the result converts to no sign-in account.
        String email = result.toGoogleSignInAccount() == null ? null : result.toGoogleSignInAccount().getEmail();
        // Hands the email, token and callback to BackgroundTask on the worker thread. This method
        // returns before that work runs.
        executor.execute(new BackgroundTask(this, email, result.getAccessToken(), callback, (byte) 0));
    }

}
