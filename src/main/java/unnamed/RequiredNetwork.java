/*
 * Wraps a single NetworkRequest, fixed at construction.
 */
package unnamed;

import android.net.NetworkRequest;

/** A network request a work needs beyond its network type; null asks for none. */
public final class RequiredNetwork {
    public final NetworkRequest request;

    public RequiredNetwork(NetworkRequest request) {
        this.request = request;
    }
}
