package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * One Runnable serves several jobs chosen by kind: 0 looks up an e-mail, 1 runs a traced action, 2
 * encodes a picture, and any other value reschedules work. The four Object fields hold different
 * types for each kind.
 */
public final class BackgroundTask implements Runnable {
    public final byte kind;
    public final Object payload;
    public final Object text;
    public final Object extra;
    public final Object callback;

    /**
     * This constructor always builds kind 1: tag names the trace section, action is run, and
     * observer and callback both receive its result.
     */
    public BackgroundTask(Executor2 executor, String tag, ThrowingAction action, ResultSink observer, ResultCallback callback) {
        this.kind = 1;
        this.text = tag;
        this.payload = action;
        this.extra = observer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AuthManager manager = (AuthManager) this.payload;
                String email = (String) this.text;
                String token = (String) this.extra;
                Consumer consumer = (Consumer) this.callback;
                // The network lookup runs only when no e-mail was passed in and a client is set.
                // An e-mail that is passed in is stored without a lookup.
                if (email == null) {
                    if (manager.authListener != null) {
                        RequestHolder request = new RequestHolder();
                        String url = "https://www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + token;
                        // Web socket schemes are mapped onto their HTTP equivalents
                        if (StringChecks.startsWith(url, "ws:", true)) {
                            url = "http:".concat(url.substring(3));
                        } else if (StringChecks.startsWith(url, "wss:", true)) {
                            url = "https:".concat(url.substring(4));
                        }
                        UrlBuilder urlBuilder = new UrlBuilder((byte) 0);
                        urlBuilder.parse(null, url);
                        request.url = urlBuilder.build();
                        HttpCall call = new HttpCall(request);
                        try {
                            WebClient client = manager.authListener;
                            HttpResponse response = new PendingCall(client, call).execute();
                            String address = null;
                            try {
                                ResponseContent body = response.body;
                                if (response.successful) {
                                    TextSource source = body.source();
                                    String json;
                                    try {
                                        json = source.readString(IoUtil.detectCharset(source, body.charset()));
                                    } catch (Throwable readError) {
                                        if (source != null) {
                                            try {
                                                source.close();
                                            } catch (Throwable closeError) {
                                                Throwables.addSuppressed(readError, closeError);
                                            }
                                        }
                                        throw readError;
                                    }
                                    source.close();
                                    // The fallback is null, so a response without an "email" field
                                    // leaves the address null.
                                    address = new JSONObject(json).optString("email", null);
                                }
                            } catch (Throwable responseError) {
                                try {
                                    response.close();
                                } catch (Throwable closeError) {
                                    responseError.addSuppressed(closeError);
                                }
                                throw responseError;
                            }
                            response.close();
                            email = address;
                        } catch (Exception lookupError) {
                            Log.w("BeerBrowserAuth", "e-mail lookup failed: " + lookupError);
                        }
                    }
                }
                boolean found = email != null;
                if (found) {
                    manager.preferences.edit().putString("email", email).apply();
                    manager.accountState.publish(new OptionalText(email));
                }
                // The consumer is always told on the main thread, with found saying whether an
                // e-mail was stored.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new CallbackRunnable(consumer, found, (byte) 0));
                return;
            }
            case 1: {
                String tag = (String) this.text;
                ThrowingAction action = (ThrowingAction) this.payload;
                ResultSink sink = (ResultSink) this.extra;
                ResultCallback resultCallback = (ResultCallback) this.callback;
                // This is read once so endSection runs only when beginSection ran.
                boolean tracing = TraceUtils.isEnabled();
                try {
                    if (tracing) {
                        // Trace section names are limited to 127 characters
                        Trace.beginSection(tag.length() > 127 ? tag.substring(0, 127) : tag);
                    }
                    // Failures are reported to both sink and callback instead of propagating. A
                    // throw from the success delivery also lands in the catch below. The finally
                    // still closes the trace section.
                    try {
                        action.run();
                        Result success = ResultConstants.SUCCESS;
                        sink.deliver(success);
                        resultCallback.onSuccess(success);
                    } catch (Throwable failure) {
                        sink.deliver(new Failure(failure));
                        resultCallback.onFailure(failure);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 2: {
                PictureTarget target = (PictureTarget) this.payload;
                ContentResolver resolver = (ContentResolver) this.text;
                Uri uri = (Uri) this.extra;
                Handler handler = (Handler) this.callback;
                try {
                    String encoded = ImageEncoder.encodeForUpload(resolver, uri);
                    handler.post(new PictureDelivery(target, encoded, (byte) 7));
                } catch (IOException | RuntimeException | OutOfMemoryError failure) {
                    Log.w("BeerBrowserPicture", "cannot prepare " + uri + ": " + failure);
                    handler.post(target.onFailure);
                }
                return;
            }
            default: {
                WorkDatabase database = (WorkDatabase) this.payload;
                WorkKey key = (WorkKey) this.text;
                List schedulers = (List) this.extra;
                RequestHolder holder = (RequestHolder) this.callback;
                WorkSpecQueries queries = database.w();
                String specId = key.specId;
                // Only when this database call returns false is the spec cancelled in every
                // scheduler and then scheduled again. The result is unboxed, so it must not be
                // null.
                if (!(Boolean) DatabaseCalls.perform(queries.db, true, false, new DbTask(specId, (byte) 13))) {
                    for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                        scheduler.cancel(key.specId);
                    }
                    SchedulerHelper.schedule(holder, database, schedulers);
                }
                return;
            }
        }
    }

    public BackgroundTask(Object payload, Object text, Object extra, Object callback, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.text = text;
        this.extra = extra;
        this.callback = callback;
    }
}
