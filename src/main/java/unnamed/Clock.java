/*
 * A single-method clock, so time can come from any chosen source.
 */
package unnamed;

/** A clock in milliseconds (PlaceHelper kind 18: the uptime clock of the event transport). */
public interface Clock {
    long now();
}
