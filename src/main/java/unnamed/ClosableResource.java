/*
 * A single-method contract: one close call, with no checked exception.
 */
package unnamed;

/** A resource that PlaceHelper's closing function closes (library copy; not run by the app). */
public interface ClosableResource {
    void close();
}
