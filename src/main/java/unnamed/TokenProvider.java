/*
 * Decides on each call whether the cached token is stale, then returns whatever accessToken holds
 * afterwards. Staleness is the time elapsed since AuthManager.tokenTimestamp.
 */
package unnamed;

/**
 * Gives AuthManager's current access token, renewed silently first when it is older than
 * AuthManager.refreshIntervalMs. Renewal is for the stored account, so without a stored e-mail the
 * token is given as it is (null before any sign-in).
 */
public final class TokenProvider {
    public final AuthManager authManager;

    public TokenProvider(AuthManager authManager) {
        this.authManager = authManager;
    }

    /**
     * One caller at a time, so concurrent requests wait for a single renewal.
     */
    public final synchronized String getToken() {
        String email = authManager.preferences.getString("email", null);
        // Uses a strict comparison. If the interval were 60000, a timestamp 61000 ms old would
        // trigger renewal, and one exactly 60000 ms old would not.
        if (email != null && System.currentTimeMillis() - authManager.tokenTimestamp > AuthManager.refreshIntervalMs) {
            authManager.refreshTokenSilently(email);
        }
        // Read after any renewal call has returned, so a token stored by that call is the one
        // given.
        return authManager.accessToken;
    }
}
