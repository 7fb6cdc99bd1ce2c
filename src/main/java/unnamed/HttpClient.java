/*
 * Builds one OkHttpClient from a ClientBuilder's cookie jar, three timeouts and interceptor list.
 * Every newCall is then served from that client, so all requests share its settings.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app-wide HTTP client: OkHttp's client built from a ClientBuilder's settings.
 */
public final class HttpClient implements Call.Factory {
    public final OkHttpClient client;

    public HttpClient(ClientBuilder builder) {
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                .cookieJar(builder.cookieJar)
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        // Interceptors are added in the builder's list order. Each element must be an Interceptor,
        // or the cast throws while the client is being built.
        for (Object interceptor : builder.interceptors) {
            okHttp.addInterceptor((Interceptor) interceptor);
        }
        client = okHttp.build();
    }

    @Override
    public final Call newCall(Request request) {
        return client.newCall(request);
    }
}
