/*
 * Mutable holder of client settings. The defaults are no cookies and 10-second timeouts until they
 * are changed.
 */
package unnamed;

import java.util.ArrayList;

import okhttp3.CookieJar;

/**
 * The HTTP client's settings as BeerBrowserApp fills them: cookie jar, application interceptors in
 * order, and the three timeouts in milliseconds. HttpClient builds OkHttp's client from them.
 */
public final class ClientBuilder {
    public CookieJar cookieJar = CookieJar.NO_COOKIES;
    /**
     * Interceptors keep the order they were added in.
     */
    public final ArrayList interceptors = new ArrayList();
    public long connectTimeout = 10000L;
    public long readTimeout = 10000L;
    public long writeTimeout = 10000L;
}
