/*
 * An immutable wrapper around one access-token string, set at construction.
 */
package unnamed;

/** A credential that carries an access token. */
public final class TokenCredential {
    public final String token;

    public TokenCredential(String token) {
        this.token = token;
    }
}
