package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Product details; {@code abv} and {@code content} may be null.
 */
public class OffDetails {
    public String name;
    public Double abv;
    public Integer content;
    public List<Integer> typeIds = new ArrayList<>();
    /**
     * These ids default to zero when unset, whereas abv and content stay null.
     */
    public int countryId;
    public int packageId;
    public String imageUrl;
}
