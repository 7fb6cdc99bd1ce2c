/*
 * Single autocomplete entry with an id plus a short and a full name.
 */
package org.quatanor.android.beerbrowser.data.model;

public class Suggestion {
    public int id;
    public String name;
    public String full_name;
}
