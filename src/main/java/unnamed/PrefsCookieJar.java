/*
 * Stores OkHttp cookies in SharedPreferences, one entry per cookie, with the request URL and the
 * cookie's text as the value. Every stored entry is parsed again on each request. Entries that
 * don't split into a URL and cookie text, or don't parse, are skipped.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The HTTP client's cookie jar, kept in preferences: one entry per cookie (name, domain and path),
 * so the API session survives a restart. Expired cookies are dropped when read.
 */
public final class PrefsCookieJar implements CookieJar {
    public final SharedPreferences preferences;

    public PrefsCookieJar(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // A cookie with the same name, domain and path overwrites the stored entry, as with
            // the key "sid|example.com|/".
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
            // A cookie that arrives already expired deletes the stored one.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                // The URL is kept so that Cookie.parse can resolve the cookie's domain and path
                // again on loading.
                editor.putString(key, url.toString() + "\n" + cookie);
            }
        }
        // apply writes to disk in the background, but reads right after it already see the new
        // values in memory.
        editor.apply();
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            // The limit of 2 splits only at the first newline.
            String[] parts = String.valueOf(value).split("\n", 2);
            HttpUrl origin = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
            Cookie cookie = origin == null ? null : Cookie.parse(origin, parts[1]);
            // Stored cookies past their expiry are skipped here but stay in preferences until
            // overwritten.
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
