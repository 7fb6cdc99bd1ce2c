/*
 * A plain holder with public fields that callers set directly. Nothing here checks them or fills
 * them in.
 */
package org.quatanor.android.beerbrowser.data;

/** Holds the saved form of the reference data. */
public final class ReferenceCache {
    /** Reference data saved together with its language and save time. */
    public static class Saved {
        public String language;
        public long savedAt;
        /**
         * No initializer, so this stays null until a value is assigned.
         */
        public ReferenceData data;
    }
}
