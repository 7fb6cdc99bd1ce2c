package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One variant of a beer.
 */
public class Variant {
    public int id;
    public String name;
    public String barcode;              // null / empty when the variant has none
    public String label;                // may be empty
    public String picture;
    public int beerId;

    public int content;
    /**
     * The JSON key is a Java keyword, hence the different field name.
     */
    @SerializedName("package")
    public NamedItem beerPackage;
    public List<Picture> pictures = new ArrayList<>();
    public double rating;
    public double userVote;
    public String title;

    public boolean owner;
    public boolean mine;

    /**
     * Null and empty count the same.
     */
    public boolean hasBarcode() { return barcode != null && !barcode.isEmpty(); }

    /** The name and label joined by a middle dot, skipping empty parts. */
    public String nameLabel() {
        List<String> parts = new ArrayList<>();
        String[] raw = { name, label };
        for (String p : raw) if (p != null && !p.isEmpty()) parts.add(p);
        // Name "Pils" with an empty label gives "Pils", with label "Dark" gives "Pils · Dark", and
        // two empty parts give "".
        return String.join(" · ", parts);
    }
}
