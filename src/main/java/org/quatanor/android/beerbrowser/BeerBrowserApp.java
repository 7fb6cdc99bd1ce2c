/*
 * Sets up networking and background work once per process in onCreate. It builds an HTTP client
 * with a preferences-backed cookie jar, a token interceptor, basic logging and three timeouts, and
 * gives that client to the auth manager. The same client becomes the call factory of a request
 * holder, together with the parsed base URL and the converter and call-adapter lists assembled
 * here. ApiService and each of its super-interfaces are checked for type parameters before a
 * dynamic proxy is built over it and wrapped in the api handler. Only after that is the periodic
 * update check enqueued. A base URL without a trailing slash, or an ApiService that is not an
 * interface, goes to a Preconditions failure instead, and setup stops there.
 */
package org.quatanor.android.beerbrowser;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.quatanor.android.beerbrowser.update.UpdateWorker;

import unnamed.ApiService;
import unnamed.AuthManager;
import unnamed.BuiltInConverter;
import unnamed.BuiltInFactories;
import unnamed.CallbackExecutor;
import unnamed.ClientBuilder;
import unnamed.CollectionUtils;
import unnamed.Constraints;
import unnamed.Durations;
import unnamed.HttpClient;
import unnamed.LocationHelper;
import unnamed.MultiHandler;
import unnamed.ParsedUrl;
import unnamed.PeriodicWorkRequestBuilder;
import unnamed.Platform;
import unnamed.Preconditions;
import unnamed.PrefsCookieJar;
import unnamed.Ranges;
import unnamed.RequestHolder;
import unnamed.RequiredNetwork;
import unnamed.ServiceHandler;
import unnamed.TokenInterceptor;
import unnamed.TokenProvider;
import unnamed.UrlBuilder;
import unnamed.WorkContinuation;
import unnamed.WorkSpec;

import com.google.gson.Gson;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wide HTTP client, the API proxy and the location helper at startup, then
 * schedules the periodic update check.
 */
public class BeerBrowserApp extends Application implements Configuration.Provider {
    /**
     * Assigned in the static initializer rather than at its declaration, so it is not a
     * compile-time constant and is not inlined into callers.
     */
    public static final int defaultMode;

    /**
     * Created first in onCreate and later given the shared HTTP client; MainActivity reads it
     * through the application context for sign-in and the stored e-mail.
     */
    public AuthManager container;
    /**
     * Stays null unless onCreate gets past the base-URL and interface checks.
     */
    public MultiHandler api;
    public LocationHelper locationHelper;

    static {
        defaultMode = 0;
    }

    /**
     * WorkManager's default configuration, for its on-demand start where no startup provider ran
     * before onCreate.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The field and the token provider share this one instance.
        AuthManager authManager = container = new AuthManager(this);
        TokenProvider tokenProvider = new TokenProvider(authManager);

        ClientBuilder clientBuilder = new ClientBuilder();
        // Cookies go to a private "cookies" preferences file, so they outlive the process.
        SharedPreferences cookiePreferences = getSharedPreferences("cookies", MODE_PRIVATE);
        clientBuilder.cookieJar = new PrefsCookieJar(cookiePreferences);
        TokenInterceptor tokenInterceptor = new TokenInterceptor(tokenProvider);
        ArrayList interceptors = clientBuilder.interceptors;
        interceptors.add(tokenInterceptor);
        // BASIC logging records request and response lines only, without headers or bodies.
        interceptors.add(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        clientBuilder.connectTimeout = Durations.toMillis(15L);
        clientBuilder.readTimeout = Durations.toMillis(30L);
        clientBuilder.writeTimeout = Durations.toMillis(60L);
        HttpClient httpClient = new HttpClient(clientBuilder);

        // The auth manager looks up the signed-in e-mail with the same HTTP client.
        container.httpClient = httpClient;

        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        UrlBuilder urlBuilder = new UrlBuilder((byte) 0);
        urlBuilder.parse(null, ServerSetting.url("https://app.example/api/"));
        ParsedUrl baseUrl = urlBuilder.build();
        // A trailing slash leaves an empty last path segment: for example, a path ending in "api/"
        // gives the segments "api" and "", which passes the check below.
        ArrayList pathSegments = baseUrl.pathSegments;
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            Gson gson = new Gson();
            converterFactories.add(GsonConverterFactory.create(gson));
            CallbackExecutor callbackExecutor = Platform.callbackExecutor;
            BuiltInFactories builtIns = Platform.builtIns;
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            List defaultCallAdapters = builtIns.defaultCallAdapterFactories(callbackExecutor);
            allCallAdapterFactories.addAll(defaultCallAdapters);
            List defaultConverters = builtIns.defaultConverterFactories();
            int defaultConverterCount = defaultConverters.size();
            // One slot for the built-in converter, plus the Gson factory, plus the platform
            // defaults; with two defaults that is 1 + 1 + 2 = 4.
            int capacity = converterFactories.size() + 1 + defaultConverterCount;
            ArrayList allConverterFactories = new ArrayList<>(capacity);
            // The resulting order is the built-in converter, then Gson, then the platform
            // defaults.
            allConverterFactories.add(new BuiltInConverter((byte) 0));
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(defaultConverters);
            // Both lists are wrapped read-only, and the local lists behind them are not kept
            // anywhere else.
            List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
            List unmodifiableCallAdapters = Collections.unmodifiableList(allCallAdapterFactories);
            defaultCallAdapters.size();
            RequestHolder requestHolder = new RequestHolder(0);
            requestHolder.serviceMethodCache = new ConcurrentHashMap<>();
            requestHolder.callFactory = httpClient;
            requestHolder.baseUrl = baseUrl;
            requestHolder.converterFactories = unmodifiableConverters;
            requestHolder.callAdapterFactories = unmodifiableCallAdapters;
            // java.lang.reflect.Proxy can only implement interfaces, so any other type falls
            // through to the failure below.
            if (ApiService.class.isInterface()) {
                // Generic service interfaces (or generic super-interfaces) are rejected
                ArrayDeque serviceInterfaces = new ArrayDeque<>(1);
                serviceInterfaces.add(ApiService.class);
                // Breadth-first walk over ApiService and its super-interfaces; each removed type
                // queues its own interfaces, so a generic ancestor at any depth is found.
                while (!serviceInterfaces.isEmpty()) {
                    Class candidate = (Class) serviceInterfaces.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                        message.append(candidate.getName());
                        // The "which is an interface of" suffix is added only when the generic
                        // type is an ancestor, not ApiService itself.
                        if (candidate != ApiService.class) {
                            message.append(" which is an interface of ");
                            message.append(ApiService.class.getName());
                        }
                        String text = message.toString();
                        throw new IllegalArgumentException(text);
                    }
                    Collections.addAll(serviceInterfaces, candidate.getInterfaces());
                }
                // Every call on the proxy goes to a ServiceHandler, which holds the request holder
                // with the client, base URL and factories.
                ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                        new Class[]{ApiService.class}, new ServiceHandler(requestHolder));
                this.api = new MultiHandler(service);
                locationHelper = new LocationHelper(this);

                // Periodic update check every six hours, with a five-minute flex window
                PeriodicWorkRequestBuilder requestBuilder = new PeriodicWorkRequestBuilder(UpdateWorker.class, (byte) 1);
                WorkSpec workSpec = requestBuilder.workSpec;
                workSpec.intervalDuration = 21600000L;
                // coerceIn keeps the 300000 ms flex between WorkManager's minimum flex and the
                // six-hour interval, so it stays 300000 whenever that minimum does not exceed it.
                workSpec.flexDuration = Ranges.coerceIn(300000L, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, 21600000L);
                LinkedHashSet contentTriggers = new LinkedHashSet<>();
                RequiredNetwork requiredNetwork = new RequiredNetwork(null);
                Set triggers = CollectionUtils.toSet(contentTriggers);
                // Only the network type is set, to unmetered, and the content-trigger set is
                // empty.
                NetworkType networkType = NetworkType.UNMETERED;
                Constraints constraints = new Constraints(requiredNetwork, networkType, false, false, false, false, -1L, -1L, triggers);
                requestBuilder.workSpec.constraints = constraints;
                WorkRequest request = (WorkRequest) requestBuilder.build();
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
                List requests = Collections.singletonList(request);
                // KEEP leaves an already enqueued "update-check" in place, so running onCreate in
                // each new process does not restart its schedule.
                ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
                new WorkContinuation(workManager, "update-check", policy, requests, 0).enqueue();
                return;
            }
            // Reached when ApiService is not an interface.
            Preconditions.failArgument("API declarations must be interfaces.");
            return;
        }
        // Reached when the base URL's last path segment is not empty, meaning it lacks a trailing
        // slash.
        Preconditions.failWithValue(baseUrl, "baseUrl must end in /: ");
    }
}
