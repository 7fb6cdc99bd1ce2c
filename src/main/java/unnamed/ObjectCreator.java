/*
 * A single method returning an object, so a lambda can implement it.
 */
package unnamed;

/** Creates an instance of a type (a role of TypedCallback). */
public interface ObjectCreator {
    Object createInstance();
}
