/*
 * A single callback taking an untyped result, which implementers cast.
 */
package unnamed;

/** Receives a successful result (a role of TypedCallback). */
public interface SuccessListener {
    void onResult(Object result);
}
