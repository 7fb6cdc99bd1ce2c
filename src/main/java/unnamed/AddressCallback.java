/*
 * A single-method interface, so a lambda can receive the result.
 */
package unnamed;

/** Receives the address that ReverseGeocodeTask found; null when none was found. */
public interface AddressCallback {
    void onAddress(String address);
}
