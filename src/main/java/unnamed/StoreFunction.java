/*
 * A one-argument step whose input and result are untyped, so callers must cast.
 */
package unnamed;

/** A step of the event store (MultiHandler kinds 1 and others): takes a cursor or database, gives a result. */
public interface StoreFunction {
    Object apply(Object o);
}
