package org.quatanor.android.beerbrowser.data;

/** Reference data saved together with its language and save time. */
public class ReferenceCache$Saved {
    public String language;
    public long savedAt;
    /**
     * No initializer, so this stays null until a value is assigned.
     */
    public ReferenceData data;
}
