package unnamed;

/**
 * Options of the authorization client (AuthClient); the app sets none and always passes a new
 * instance.
 */
public final class AuthClientOptions {
}
