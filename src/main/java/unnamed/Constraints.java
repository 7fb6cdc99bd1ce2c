/*
 * An immutable record of a work's run conditions. toWorkConstraints copies the network type and
 * the four boolean flags onto WorkManager's builder. It copies the two content-trigger delays only
 * when they are not negative, and adds each URI in the set as a trigger. requiredNetwork is stored
 * but not read by the conversion.
 */
package unnamed;

import android.net.Uri;

import androidx.work.NetworkType;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * What a work needs before it runs: network, charging, idle, battery and storage, and content
 * URI triggers; WorkManager's constraints are built from it.
 */
public final class Constraints {
    public final RequiredNetwork requiredNetwork;
    public final NetworkType requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public Constraints(RequiredNetwork requiredNetwork, NetworkType requiredNetworkType, boolean requiresCharging,
                       boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
                       long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requiredNetwork = requiredNetwork;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public final androidx.work.Constraints toWorkConstraints() {
        // A fresh builder is made on each call, so the conversion can be repeated and each result
        // is independent.
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(requiredNetworkType)
                .setRequiresCharging(requiresCharging)
                .setRequiresDeviceIdle(requiresDeviceIdle)
                .setRequiresBatteryNotLow(requiresBatteryNotLow)
                .setRequiresStorageNotLow(requiresStorageNotLow);
        // -1 leaves a delay at WorkManager's default.
        if (contentTriggerUpdateDelayMillis >= 0) {
            builder.setTriggerContentUpdateDelay(contentTriggerUpdateDelayMillis, TimeUnit.MILLISECONDS);
        }
        // The test is >= 0, so any negative value is skipped and 0 is passed as a zero delay. For
        // example, delays of -1 and 5000 leave the update delay at the default and set the maximum
        // delay to 5000 ms.
        if (contentTriggerMaxDelayMillis >= 0) {
            builder.setTriggerContentMaxDelay(contentTriggerMaxDelayMillis, TimeUnit.MILLISECONDS);
        }
        // Each element must be a Uri or the cast throws. false means changes to descendant URIs do
        // not trigger the work.
        for (Object trigger : contentUriTriggers) {
            builder.addContentUriTrigger((Uri) trigger, false);
        }
        return builder.build();
    }
}
