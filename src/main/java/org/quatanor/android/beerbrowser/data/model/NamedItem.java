/*
 * Pairs an id with its name, and toString returns that name, so text built from the object shows
 * it.
 */
package org.quatanor.android.beerbrowser.data.model;

/**
 * An id with its display name: a beer type, country, package, ingredient or place type.
 */
public class NamedItem {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
