/*
 * Bridges a Retrofit call to a consumer of LoadResult. run enqueues the call with a new runner,
 * and each of the two callbacks turns its outcome into exactly one accept.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;

import org.quatanor.android.beerbrowser.data.model.ApiStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs an API call and hands its outcome to a consumer as a LoadResult, on the thread the app's
 * Retrofit delivers to (the main thread): success with the mapper's value of the body when the
 * server answered "OK", else an error (a network error when no answer came).
 */
public final class CallRunner implements Callback {
    public final Function mapper;
    public final Consumer callback;

    public CallRunner(Function mapper, Consumer callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    public static void run(Call call, Function mapper, Consumer callback) {
        call.enqueue(new CallRunner(mapper, callback));
    }

    /**
     * enqueue does exactly what run does.
     */
    public static void enqueue(Call call, Function mapper, Consumer callback) {
        run(call, mapper, callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Object body = response.body();
        // Success needs all three conditions: a 2xx status, a body that is an ApiStatus, and isOk
        // returning true. An error status or a body of another type gives a non-network error.
        if (response.isSuccessful() && body instanceof ApiStatus && ((ApiStatus) body).isOk()) {
            // The mapper receives the whole body and picks the value out of it.
            callback.accept(LoadResult.success(mapper.apply(body)));
        } else {
            callback.accept(LoadResult.error(false));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed connection is a network error; an unreadable answer is not.
        callback.accept(LoadResult.error(t instanceof IOException));
    }
}
