/*
 * Beer record read from JSON, where Gson annotations map the "package" and "ABV" keys to usable
 * field names and the list fields start empty.
 */
package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Beer {
    public int id;
    public String name;
    public String picture;
    public String barcode;
    public double rating;
    public boolean owner;
    public boolean mine;
    public double userVote;

    @SerializedName("package")
    public NamedItem beerPackage;

    public int content;

    /**
     * -1 stands for an unknown strength when the key is absent, and display code only shows values
     * above zero.
     */
    @SerializedName("ABV")
    public double abv = -1;

    public NamedItem country;
    public List<NamedItem> types = new ArrayList<>();
    public List<NamedItem> ingredients = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();

    /**
     * Null and empty strings both count as having no barcode.
     */
    public boolean hasBarcode() {
        return barcode != null && !barcode.isEmpty();
    }
}
