/*
 * Runs one of four background jobs chosen by kind: an account e-mail lookup, a traced action that
 * reports an Operation state, preparing a picture for upload, and rescheduling a work spec. Each
 * job reads its inputs from the same four untyped slots, cast to job-specific types. Results leave
 * the worker thread through main-thread Handler posts, LiveData postValue or a future completer,
 * so run itself returns nothing to callers. The five-argument constructor fills the slots
 * directly, and the other one builds the kind-1 job.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecDao;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONObject;

import org.quatanor.android.beerbrowser.ServerSetting;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are fixed jobs, and any other value takes the
     * work-rescheduling branch.
     */
    public final byte kind;
    /**
     * The meaning of payload, text, extra and callback depends on kind, and run casts them, so a
     * slot of the wrong type fails there with ClassCastException.
     */
    public final Object payload;
    public final Object text;
    public final Object extra;
    public final Object callback;

    /**
     * Slot mapping for kind 1: action goes to payload, tag to text and observer to extra, matching
     * the casts in run's case 1.
     */
    public BackgroundTask(Executor executor, String tag, Function0 action, MutableLiveData observer, CallbackToFutureAdapter.Completer callback) {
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
                // A non-null e-mail skips the network and counts as found. With no HTTP client, a
                // null e-mail stays null and the callback gets false.
                if (email == null) {
                    if (manager.httpClient != null) {
                        Request.Builder builder = new Request.Builder();
                        // The access token goes as a query parameter to the OAuth2 token-info
                        // endpoint, and the address then passes through ServerSetting.url before
                        // the scheme mapping.
                        String url = ServerSetting.url("https://www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + token);
                        // Web socket schemes are mapped onto their HTTP equivalents
                        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                            url = "http:".concat(url.substring(3));
                        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                            url = "https:".concat(url.substring(4));
                        }
                        builder.url(HttpUrl.get(url));
                        Request request = builder.build();
                        try {
                            // execute blocks, so this branch must run off the main thread; the
                            // response is closed on both the normal and the exceptional path.
                            Response response = manager.httpClient.newCall(request).execute();
                            String address = null;
                            try {
                                ResponseBody body = response.body();
                                // A non-success status leaves address null without throwing, so
                                // the lookup counts as not found.
                                if (response.isSuccessful()) {
                                    BufferedSource source = body.source();
                                    String json;
                                    try {
                                        // If reading fails, the source is closed and any close
                                        // error is attached as suppressed before rethrowing, so
                                        // the read error is the one reported.
                                        json = body.string();
                                    } catch (Throwable readError) {
                                        if (source != null) {
                                            try {
                                                source.close();
                                            } catch (Throwable closeError) {
                                                readError.addSuppressed(closeError);
                                            }
                                        }
                                        throw readError;
                                    }
                                    source.close();
                                    // optString with a null fallback yields null when the JSON has
                                    // no email field.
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
                // Only a found address is persisted under the email preference key and published
                // to accountState.
                boolean found = email != null;
                if (found) {
                    manager.preferences.edit().putString("email", email).apply();
                    manager.accountState.postValue(new OptionalText(email));
                }
                Looper mainLooper = Looper.getMainLooper();
                // The consumer runs on the main thread, after the preference write has been queued
                // by apply.
                new Handler(mainLooper).post(new CallbackRunnable(consumer, found, (byte) 0));
                return;
            }
            case 1: {
                String tag = (String) this.text;
                Function0 action = (Function0) this.payload;
                MutableLiveData sink = (MutableLiveData) this.extra;
                CallbackToFutureAdapter.Completer resultCallback = (CallbackToFutureAdapter.Completer) this.callback;
                // Tracing is sampled once, so beginSection and endSection stay paired even if
                // tracing is switched on or off while the action runs.
                boolean tracing = androidx.tracing.Trace.isEnabled();
                try {
                    if (tracing) {
                        // Trace section names are limited to 127 characters
                        Trace.beginSection(tag.length() > 127 ? tag.substring(0, 127) : tag);
                    }
                    try {
                        // Any Throwable from the action, Errors included, becomes a FAILURE state
                        // and an exceptional completion instead of propagating out of run.
                        action.invoke();
                        Operation.State success = Operation.SUCCESS;
                        // The observer and the completer get the same state; postValue delivers it
                        // to the observer on the main thread.
                        sink.postValue(success);
                        resultCallback.set(success);
                    } catch (Throwable failure) {
                        sink.postValue(new Operation.State.FAILURE(failure));
                        resultCallback.setException(failure);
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
                // Encoding runs on this background thread, and only delivery goes through the
                // handler. OutOfMemoryError is caught with I/O and runtime failures, so a picture
                // too large to encode reports failure through target.onFailure; other Errors
                // propagate.
                try {
                    String encoded = ImageEncoder.encodeForUpload(resolver, uri);
                    handler.post(new MainThreadDelivery(target, encoded, (byte) 7));
                } catch (IOException | RuntimeException | OutOfMemoryError failure) {
                    Log.w("BeerBrowserPicture", "cannot prepare " + uri + ": " + failure);
                    handler.post(target.onFailure);
                }
                return;
            }
            default: {
                WorkDatabase database = (WorkDatabase) this.payload;
                WorkGenerationalId key = (WorkGenerationalId) this.text;
                List schedulers = (List) this.extra;
                Configuration configuration = (Configuration) this.callback;
                WorkSpecDao queries = database.workSpecDao();
                String specId = key.getWorkSpecId();
                // Only a spec that is not RUNNING is rescheduled: every scheduler first cancels it
                // by id, then Schedulers.schedule hands work back to them. A running spec is left
                // untouched.
                if (queries.getState(specId) != WorkInfo.State.RUNNING) {
                    for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                        scheduler.cancel(key.getWorkSpecId());
                    }
                    Schedulers.schedule(configuration, database, schedulers);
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
