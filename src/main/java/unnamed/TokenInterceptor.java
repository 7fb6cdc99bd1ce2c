/*
 * Runs in the OkHttp chain and asks the TokenProvider for a token on every request. Any renewal
 * therefore happens on the request's thread before the request is sent.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the current access token to each request as "Authorization: Bearer <token>"; a request
 * goes out unchanged while there is no token.
 */
public final class TokenInterceptor implements Interceptor {
    public final TokenProvider tokenProvider;

    public TokenInterceptor(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = tokenProvider.getToken();
        if (token == null) {
            return chain.proceed(request);
        }
        // newBuilder leaves the original request untouched. header replaces any Authorization
        // value already present rather than adding a second one.
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
