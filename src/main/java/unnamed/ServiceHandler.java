/*
 * Serves as the InvocationHandler of a dynamic proxy over an API interface. The Retrofit service
 * is built lazily on the first call of a method that is not from Object, and every call is then
 * forwarded to it by reflection. Retrofit gets its call factory, base URL, converter factories and
 * call-adapter factories from the RequestHolder. The factories are added in the order the holder's
 * lists hold them.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The API proxy's handler: Retrofit, set up from the holder's call factory, base URL and factory
 * lists, serves each call of the proxied interface.
 */
public final class ServiceHandler implements InvocationHandler {
    public final RequestHolder holder;
    /**
     * Null until the first service call. It is set once under the instance lock and reused after
     * that.
     */
    public Object service;

    public ServiceHandler(RequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString are the handler's own.
        Object target = method.getDeclaringClass() == Object.class ? this : service(method.getDeclaringClass());
        try {
            // Reflection wraps anything the target throws in an InvocationTargetException.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, so callers of the proxy see the same exception
            // a direct call would give.
            throw e.getCause();
        }
    }

    public final synchronized Object service(Class type) {
        // After the first build, calls return the cached instance whatever type they pass.
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .callFactory((Call.Factory) holder.callFactory)
                    .baseUrl(holder.baseUrl.url);
            // Retrofit consults converters and call adapters in the order they were added, so list
            // order decides which factory wins.
            for (Object factory : holder.converterFactories) {
                builder.addConverterFactory((Converter.Factory) factory);
            }
            for (Object factory : holder.callAdapterFactories) {
                builder.addCallAdapterFactory((CallAdapter.Factory) factory);
            }
            service = builder.build().create(type);
        }
        return service;
    }
}
