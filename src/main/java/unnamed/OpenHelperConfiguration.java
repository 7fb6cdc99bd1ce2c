/*
 * Immutable pair of name and callback, both typed Object, handed to
 * OpenHelperFactory.createOpenHelper.
 */
package unnamed;

/** What an open helper is made for: the database name and its callback. */
public final class OpenHelperConfiguration {
    public final Object name;
    public final Object callback;

    public OpenHelperConfiguration(Object name, Object callback) {
        this.name = name;
        this.callback = callback;
    }
}
