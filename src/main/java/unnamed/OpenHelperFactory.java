/*
 * A single method, so a lambda or method reference can implement it.
 */
package unnamed;

/** Makes a database open helper for a configuration (a role of TypedCallback). */
public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfiguration configuration);
}
