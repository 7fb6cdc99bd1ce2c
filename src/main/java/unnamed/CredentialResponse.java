/*
 * An immutable wrapper. The response holds one Credential, and the credential holds its payload
 * untyped, so readers must cast it.
 */
package unnamed;

/** The answer to a credential request: the credential with its payload. */
public final class CredentialResponse {
    public final Credential credential;

    public CredentialResponse(Credential credential) {
        this.credential = credential;
    }

    public static final class Credential {
        public final Object payload;

        public Credential(Object payload) {
            this.payload = payload;
        }
    }
}
