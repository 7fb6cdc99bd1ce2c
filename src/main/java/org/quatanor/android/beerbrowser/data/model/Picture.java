/*
 * Picture entry with its rating and the user's vote, where the large image URL is derived from the
 * stored one.
 */
package org.quatanor.android.beerbrowser.data.model;

public class Picture {
    public int id;
    public String picture;
    public double rating;
    public double yourVote;

    public String largeUrl() {
        return largeUrl(picture);
    }

    /**
     * Swaps "/images_400/" for "/images_1080/", so a URL without that segment comes back unchanged
     * and null stays null.
     */
    public static String largeUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.replace("/images_400/", "/images_1080/");
    }
}
