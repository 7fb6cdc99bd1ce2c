package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/** Logs each request and its response line (method, URL, status, time). */
public final class LoggingInterceptor implements Interceptor {
    public final HttpLoggingInterceptor logger =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }
}
