/*
 * Provides Retrofit's default call adapter and converter lists. The adapter factory claims only
 * parameterized Call return types, reports the type argument as the response type, and wraps each
 * call in an ExecutorCall. ExecutorCall forwards every method to the wrapped call except enqueue.
 * enqueue reroutes both callbacks through the executor, so results arrive on the executor's
 * thread.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The platform's default factories: a call adapter for methods returning Call that delivers
 * callbacks through the executor, and no extra converters (no method returns Optional).
 */
public final class BuiltInFactories {
    public final List defaultCallAdapterFactories(Executor executor) {
        List factories = new ArrayList<>();
        factories.add(new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                // A raw Call without a type argument is not claimed, so Retrofit moves on to other
                // factories.
                if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
                    return null;
                }
                // For Call<? extends T> the upper bound T is taken; for Call<Beer> the response
                // type is Beer.
                Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
                return new CallAdapter<Object, Call<?>>() {
                    @Override
                    public Type responseType() {
                        return responseType;
                    }

                    @Override
                    public Call<?> adapt(Call<Object> call) {
                        // The executor captured here is the one passed to
                        // defaultCallAdapterFactories, and every adapted call shares it.
                        return new ExecutorCall(executor, call);
                    }
                };
            }
        });
        return factories;
    }

    public final List defaultConverterFactories() {
        // The empty list adds no converters beyond those registered on the Retrofit builder.
        return Collections.emptyList();
    }

    /** A call whose asynchronous callbacks run on the executor. */
    public static final class ExecutorCall implements Call<Object> {
        public final Executor executor;
        public final Call<Object> delegate;

        public ExecutorCall(Executor executor, Call<Object> delegate) {
            this.executor = executor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    executor.execute(() -> {
                        // Cancellation is checked again on the executor thread. A call canceled
                        // after the response arrived, but before delivery, reports an IOException
                        // "Canceled" instead of the response.
                        if (delegate.isCanceled()) {
                            // The wrapper, not the delegate, is passed to the callback, so callers
                            // see the call they enqueued.
                            callback.onFailure(ExecutorCall.this, new java.io.IOException("Canceled"));
                        } else {
                            callback.onResponse(ExecutorCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    executor.execute(() -> callback.onFailure(ExecutorCall.this, t));
                }
            });
        }

        @Override
        public Response<Object> execute() throws java.io.IOException {
            // Synchronous execution is not rerouted; it runs on the caller's thread.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<Object> clone() {
            // The clone wraps a clone of the delegate with the same executor, so the copy also
            // delivers through it.
            return new ExecutorCall(executor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
