/*
 * Reads account and tokenIssuer once per authorize call and answers with a task that is already
 * complete, holding the issued token and every requested scope URI as granted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Google's authorization client (AuthorizationClient), which needs Play services: it
 * calls no Google service. It signs in the account that a run or test sets in {@link #account} and
 * gives it an access token from {@link #tokenIssuer} (the stub API server's issueToken, so that its
 * token-info endpoint answers with that e-mail). Like Google's client, the result names no account,
 * so the app looks the e-mail up by the token. With no account, or a request for another account,
 * the task fails with "not signed in".
 */
public final class AuthClient {
    /** The e-mail of the signed-in account; null: nobody is signed in. */
    public static volatile String account;
    /** Issues an access token for an e-mail. */
    public static volatile Function<String, String> tokenIssuer;

    public final Context context;
    public final AuthClientOptions options;

    public AuthClient(Context context, AuthClientOptions options) {
        this.context = context;
        this.options = options;
    }

    public final Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        String email = account;
        if (email == null || (request.getAccount() != null && !email.equals(request.getAccount().name))) {
            return Tasks.forException(new IllegalStateException("not signed in"));
        }
        Function<String, String> issuer = tokenIssuer;
        if (issuer == null) {
            return Tasks.forException(new IllegalStateException("no token issuer set"));
        }
        List<String> grantedScopes = new ArrayList<>();
        for (Scope scope : request.getRequestedScopes()) {
            grantedScopes.add(scope.getScopeUri());
        }
        return Tasks.forResult(new AuthorizationResult(null, issuer.apply(email), null, grantedScopes, null, null));
    }

    /**
     * This client never asks for a resolution, so no activity result carries an authorization.
     */
    public final AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "not signed in"));
    }
}
