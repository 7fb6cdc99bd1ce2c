/*
 * Callback given bytes, an option value and the digest to update with them.
 */
package unnamed;

import java.security.MessageDigest;

/** Adds an option's value to a cache key digest (image loader, library copy). */
public interface DigestKeyUpdater {
    void updateDigest(byte[] bytes, Object value, MessageDigest digest);
}
