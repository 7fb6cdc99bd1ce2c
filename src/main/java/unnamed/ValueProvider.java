/*
 * Single method, so a lambda or method reference can implement it.
 */
package unnamed;

/** Gives a value each time it is asked (the event transport's providers). */
public interface ValueProvider {
    Object get();
}
