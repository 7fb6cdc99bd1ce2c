/*
 * WorkManager constraint controller whose kind picks one requirement: 0 charging, 1 battery not
 * low, 2 a connected network, 3 an unmetered network, and anything else storage not low.
 * hasConstraint tells whether a WorkSpec asks for that requirement, and getReason returns a fixed
 * code for the kind. isConstrained reads the tracker's latest value, which is a NetworkState for
 * kinds 2 and 3 and a Boolean for all others.
 */
package unnamed;

import androidx.work.NetworkType;

public final class NetworkStateConstraint extends ConstraintController {
    public final byte kind;

    public NetworkStateConstraint(ConstraintTracker constraintTracker, byte b) {
        super(constraintTracker);
        this.kind = b;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        int i = this.kind;
        boolean z = false;
        if (i == 0) {
            return workSpec.constraints.requiresCharging;
        }
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    if (workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED) {
                        z = true;
                    }
                    return z;
                } else {
                    return workSpec.constraints.requiresStorageNotLow;
                }
            } else if (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED) {
                z = true;
            }
            return z;
        } else {
            return workSpec.constraints.requiresBatteryNotLow;
        }
    }

    @Override
    public final int getReason() {
        int i = this.kind;
        if (i == 0) {
            // Codes by kind: 0 gives 6, 1 gives 5, 2 and 3 both give 7, and any other kind gives
            // 9.
            return 6;
        }
        if (i != 1) {
            if (i != 2) {
                return i != 3 ? 9 : 7;
            }
            return 7;
        }
        return 5;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        int i = this.kind;
        if (i == 2) {
            NetworkState state = (NetworkState) obj;
            // Kind 2 is constrained unless the network is connected, validated and not blocked;
            // whether it is metered is ignored.
            return state.isBlocked || !state.isConnected || !state.isValidated;
        }
        if (i == 3) {
            NetworkState state2 = (NetworkState) obj;
            // Kind 3 ignores validation: a network that is connected, unmetered and unblocked but
            // not validated does not constrain it.
            return !state2.isConnected || state2.isMetered || state2.isBlocked;
        }
        // For the Boolean kinds the work is held back whenever the tracked value is false.
        return !((Boolean) obj).booleanValue();
    }
}
