/*
 * Holds a server reply in which each endpoint fills only the fields it returns and leaves the rest
 * null, while the status check comes from ApiStatus.
 */
package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic wrapper for API responses.
 */
public class ApiResponse extends ApiStatus {
    public Beer beer;
    public List<Beer> beers;

    public Place place;
    public List<Place> places;

    public List<NamedItem> beerTypes;
    public List<NamedItem> beerPackages;
    public List<NamedItem> beerIngredients;
    public List<NamedItem> placeTypes;
    public List<NamedItem> countries;

    public int id;
    public String barcode;

    /**
     * A null list becomes a new empty list and a non-null list is returned as is, so callers can
     * iterate without null checks.
     */
    public static <T> List<T> orEmpty(List<T> source) {
        return source == null ? new ArrayList<>() : source;
    }
}
