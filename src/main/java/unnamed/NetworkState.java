/*
 * Four mutable flags, all false until the code that fills them sets them.
 */
package unnamed;

/** The network state that NetworkStateConstraint kinds 2 and 3 judge. */
public final class NetworkState {
    public boolean isConnected;
    public boolean isValidated;
    public boolean isMetered;
    public boolean isBlocked;
}
