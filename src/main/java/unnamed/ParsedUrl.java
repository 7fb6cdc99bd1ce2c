/*
 * Copies the URL's path segments into its own ArrayList when built, so the list can be changed
 * without touching the HttpUrl.
 */
package unnamed;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/** A parsed URL and its path segments (a trailing "/" gives an empty last segment). */
public final class ParsedUrl {
    public final HttpUrl url;
    public final ArrayList pathSegments;

    public ParsedUrl(HttpUrl url) {
        this.url = url;
        this.pathSegments = new ArrayList<>(url.pathSegments());
    }
}
