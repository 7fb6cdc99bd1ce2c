/*
 * Rewrites a fixed URL against the server named in the system property, or returns it unchanged
 * when the property is unset or empty.
 */
package org.quatanor.android.beerbrowser;

import java.net.URI;

/**
 * The one setting that points the app's fixed URLs (API, updates, token info) at another server:
 * the system property "beerbrowser.server", for instance "http://127.0.0.1:8080". Unset, every URL
 * stays as written; set, its scheme, host and port are replaced and its path and query kept.
 */
public final class ServerSetting {
    public static final String PROPERTY = "beerbrowser.server";

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String query = uri.getRawQuery();
        return server + uri.getRawPath() + (query == null ? "" : "?" + query);
    }
}
