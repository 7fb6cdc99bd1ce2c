/*
 * Place record read from the server, holding coordinates, distance, rating, the user's vote and
 * ownership, with list fields that start empty.
 */
package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

public class Place {
    public int id;
    public String name;
    public String address;
    public String picture;
    public double latitude;
    public double longitude;
    public double distance;
    public double rating;
    public double userVote;
    public boolean mine;

    public NamedItem country;
    public List<NamedItem> types = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();

    /**
     * Zero means unset here, so a place exactly on the equator or the prime meridian also reports
     * no location.
     */
    public boolean hasLocation() {
        return latitude != 0d && longitude != 0d;
    }
}
