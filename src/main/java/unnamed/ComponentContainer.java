/*
 * A lookup contract: get returns the component registered for a class, typed as Object.
 */
package unnamed;

/** Gives the component registered for a type (component registry, library copy; not run by the app). */
public interface ComponentContainer {
    Object get(Class type);
}
