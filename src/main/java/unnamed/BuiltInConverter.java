/*
 * Supplies Retrofit converters for raw body types. Returning null from either factory method tells
 * Retrofit to try the next factory, so this factory claims only ResponseBody, Void and
 * RequestBody.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converters for the raw body types: a ResponseBody is read into memory, Void gives null, and a
 * RequestBody is sent as it is.
 */
public final class BuiltInConverter extends Converter.Factory {
    public final byte kind;

    public BuiltInConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return body -> {
                try {
                    // The whole body is copied into a memory buffer, so the returned body stays
                    // readable after the network body is closed in the finally block.
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    // The content type and length are carried over from the original body.
                    return ResponseBody.create(buffer, body.contentType(), body.contentLength());
                } finally {
                    body.close();
                }
            };
        }
        if (type == Void.class) {
            return body -> {
                // A Void result discards the body but still closes it, which releases the
                // connection.
                body.close();
                return null;
            };
        }
        return null;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                               Annotation[] methodAnnotations, Retrofit retrofit) {
        // Subtypes of RequestBody match too, and every match is passed through unchanged.
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return (Converter<RequestBody, RequestBody>) value -> value;
        }
        return null;
    }
}
