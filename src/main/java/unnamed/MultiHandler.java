/*
 * Packs several unrelated helpers into one class: three untyped slots filled by the constructor
 * and tagged by kind, with methods that cast the slots to what they expect. apply either rebuilds
 * stored events from a cursor (kind 1) or writes one event with its context, payload chunks and
 * metadata to SQLite (any other kind). get builds a WorkScheduler for kind 3 and a DeliveryRuntime
 * otherwise. The attribute helpers, lifecycle posting and locale lookups read slots set by their
 * own constructors, so calling a method on an instance built for another purpose ends in a
 * ClassCastException or a NullPointerException.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

public final class MultiHandler implements StoreFunction, ValueProvider {
    /**
     * Chooses the branch in apply and get and is set once by each constructor, e.g. 0 for the
     * lookup loader, 4 for the lifecycle poster and 5 for the attribute reader.
     */
    public final byte kind;
    /**
     * What primary, secondary and tertiary hold depends on kind, e.g. a Context, a TypedArray and
     * a reused TypedValue for attribute reading, or a store, a context and an event for
     * persisting.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public static MultiHandler instance;

    /**
     * Kind 10 leaves all three slots null.
     */
    public MultiHandler() {
        kind = 10;
    }

    /**
     * Kind 0 keeps the API and one MutableLiveData that every refreshLocaleData call returns;
     * tertiary later records the language of the last load.
     */
    public MultiHandler(ApiService api) {
        kind = 0;
        this.primary = api;
        this.secondary = new MutableLiveData();
    }

    /**
     * Kind 9: secondary wraps a DeferredFactory built over this instance in a LazyValue, and
     * tertiary holds a fixed class-name string.
     */
    public MultiHandler(ModelOwner owner) {
        kind = 9;
        this.primary = owner;
        this.tertiary = "androidx.navigation.NavControllerViewModel";
        DeferredFactory factory = new DeferredFactory(this, (byte) 12);
        this.secondary = new LazyValue(factory);
    }

    /**
     * The caller sets kind and slots directly, and the slot types must match the casts in apply,
     * get or createTransport, e.g. kind 1 needs an EventStore, an ArrayList and a DeliveryContext.
     */
    public MultiHandler(Object primary, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 4 holds a LifecycleRegistry for the service and a Handler on the main looper; tertiary
     * starts null and then holds the last task posted by postLatestRunnable.
     */
    public MultiHandler(SystemForegroundService service) {
        kind = 4;
        this.primary = new LifecycleRegistry(service);
        this.secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 8 keeps the context and the location manager, with a new TwilightState in tertiary.
     */
    public MultiHandler(Context context, LocationManager locationManager) {
        kind = 8;
        this.primary = context;
        this.secondary = locationManager;
        this.tertiary = new TwilightState();
    }

    /**
     * Prefers AppCompatResources for a referenced resource id. It falls back to the TypedArray's
     * own value when the attribute is absent, when it holds no resource id (getResourceId gives
     * 0), or when the AppCompat lookup returns null.
     */
    public final ColorStateList resolveColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            // Kind 1 turns each cursor row into a PersistedEvent, appends it to the list in
            // secondary and returns null. The columns are 0 event id, 1 transport name, 2 event
            // time, 3 uptime, 4 encoding name, 5 inline payload, 6 nullable code and 7 inline
            // flag.
            case 1: {
                EventStore store = (EventStore) this.primary;
                ArrayList events = (ArrayList) this.secondary;
                DeliveryContext context = (DeliveryContext) this.tertiary;
                Cursor cursor = (Cursor) o;
                PayloadEncoding value = EventStore.defaultEncoding;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    RequestCall builder = new RequestCall((byte) 2);
                    builder.metadata = new HashMap();
                    String string = cursor.getString(1);
                    // A null transport name is reported through failNull, and the break stops the
                    // loop; events read before that row stay in the list.
                    if (string == null) {
                        Preconditions.failNull("Null transportName");
                        break;
                    }
                    builder.transportName = string;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the default encoding; the chunked
                        // branch does the same.
                        PayloadEncoding byName = encodingName == null ? EventStore.defaultEncoding : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EncodedPayload(byName, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding byName = encodingName == null ? EventStore.defaultEncoding : new PayloadEncoding(encodingName);
                        // Ordering by sequence_num returns the chunks in the order the default
                        // branch numbered them: 1, 2, 3 and so on.
                        Cursor query = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payloadBytes;
                        // Payloads that were too large to store inline are reassembled from their chunks
                        try {
                            PayloadEncoding fallback = EventStore.defaultEncoding;
                            ArrayList chunks = new ArrayList();
                            // The total length is summed first so that one array can hold every
                            // chunk. E.g. chunks of 1000, 1000 and 500 bytes give a 2500-byte
                            // array filled at offsets 0, 1000 and 2000; no chunk rows give an
                            // empty array.
                            int length = 0;
                            while (query.moveToNext()) {
                                byte[] chunkBlob = query.getBlob(0);
                                chunks.add(chunkBlob);
                                length += chunkBlob.length;
                            }
                            payloadBytes = new byte[length];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading a blob throws.
                            query.close();
                        }
                        builder.payload = new EncodedPayload(byName, payloadBytes);
                    }
                    // A NULL code column leaves builder.code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    EventRecord record = builder.build();
                    events.add(new PersistedEvent(eventId, context, record));
                }
                return null;
            }
            // Other kinds store the event in tertiary under the context in secondary, using
            // database o. They return the new events row id, or -1 when the database has already
            // reached its size limit.
            default: {
                EventStore store = (EventStore) primary;
                DeliveryContext context = (DeliveryContext) secondary;
                EventRecord event = (EventRecord) tertiary;
                EncodedPayload payload = event.payload;
                SQLiteDatabase database = (SQLiteDatabase) o;
                PayloadEncoding value = EventStore.defaultEncoding;
                Integer zero = 0;
                long usedBytes;
                // Database size is page count times page size, e.g. 1000 pages of 4096 bytes is
                // 4,096,000 bytes; try-with-resources closes both statements.
                try (SQLiteStatement pageCountQuery = store.getDatabase().compileStatement("PRAGMA page_count");
                     SQLiteStatement pageSizeQuery = store.getDatabase().compileStatement("PRAGMA page_size")) {
                    long pageCount = pageCountQuery.simpleQueryForLong();
                    usedBytes = pageSizeQuery.simpleQueryForLong() * pageCount;
                }
                StoreConfig config = store.config;
                Long result;
                // At or above maxStorageBytes nothing is written and the result is -1.
                if (usedBytes >= config.maxStorageBytes) {
                    result = -1L;
                } else {
                    // Reuses the row of a known transport context. Otherwise it inserts one with
                    // the priority as its integer code and next_request_ms 0, and uses the new row
                    // id.
                    Long existingId = EventStore.findContextId(database, context);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", context.backendName);
                        values.put("priority", Integer.valueOf(PriorityCodes.toValue(context.priority)));
                        values.put("next_request_ms", zero);
                        byte[] extras = context.extras;
                        if (extras != null) {
                            // Base64.DEFAULT: the stored text may contain line breaks.
                            values.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                        }
                        contextId = database.insert("transport_contexts", null, values);
                    }
                    int maxBlobBytes = config.maxBlobBytes;
                    byte[] bytes = payload.bytes;
                    // A payload of exactly maxBlobBytes still counts as inline; a larger one
                    // stores an empty payload column and goes to event_payloads.
                    boolean inline = bytes.length <= maxBlobBytes;
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", event.transportName);
                    values.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    values.put("payload_encoding", payload.encoding.name);
                    values.put("code", event.code);
                    values.put("num_attempts", zero);
                    values.put("inline", Boolean.valueOf(inline));
                    values.put("payload", inline ? bytes : new byte[0]);
                    long insertedId = database.insert("events", null, values);
                    // Oversized payloads are split into numbered chunks of at most maxBlobBytes
                    if (!inline) {
                        // For 2500 bytes with maxBlobBytes 1000, ceil(2.5) = 3 chunks covering
                        // [0,1000), [1000,2000) and [2000,2500), numbered 1 to 3 to match the read
                        // order in kind 1.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobBytes);
                        for (int i = 1; i <= chunkCount; i++) {
                            byte[] chunk = Arrays.copyOfRange(bytes, (i - 1) * maxBlobBytes, Math.min(i * maxBlobBytes, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insertedId));
                            chunkValues.put("sequence_num", Integer.valueOf(i));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Writes one event_metadata row per metadata entry, linked by the new event
                    // id; keys and values must be Strings or the casts fail.
                    for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insertedId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = insertedId;
                }
                return result;
            }
        }
    }

    @Override
    public final Object get() {
        // Kind 3 builds a WorkScheduler from the context, store and scheduler-config providers.
        // Any other kind builds a DeliveryRuntime from fresh time and place helpers plus the
        // values of the three providers. Each call constructs a new object.
        switch (this.kind) {
            case 3: {
                Context context = (Context) ((ValueProvider) this.primary).get();
                EventStore store = (EventStore) ((ValueProvider) this.secondary).get();
                SchedulerConfig config = (SchedulerConfig) ((SchedulerConfigProvider) this.tertiary).get();
                return new WorkScheduler(context, store, config, (byte) 23, false);
            }
            default: {
                TimeSource timeSource = new TimeSource((byte) 19);
                PlaceHelper placeHelper = new PlaceHelper((byte) 18);
                TaskScheduler scheduler = (TaskScheduler) ((TaskSchedulerProvider) this.primary).get();
                EventUploader uploader = (EventUploader) ((ValueProvider) this.secondary).get();
                InitializerProvider initializer = (InitializerProvider) ((InitializerProvider) this.tertiary).get();
                return new DeliveryRuntime(timeSource, placeHelper, scheduler, uploader, initializer);
            }
        }
    }

    /**
     * The primary slot must be the Set of supported encodings. A supported encoding yields a new
     * DeliveryTransport over the context and runtime in the other slots; any other encoding throws
     * IllegalArgumentException naming the set.
     */
    public DeliveryTransport createTransport(PayloadEncoding encoding, EventTransformer transformer) {
        Set set = (Set) this.primary;
        if (set.contains(encoding)) {
            return new DeliveryTransport((DeliveryContext) this.secondary, encoding, transformer, (DeliveryRuntime) this.tertiary);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
    }

    /**
     * Runs the previously stored task directly on the calling thread before replacing it. It then
     * posts the new task at the front of the main-thread queue, so it runs ahead of messages
     * already waiting.
     */
    public final void postLatestRunnable(Lifecycle.Event update) {
        DispatchTask previous = (DispatchTask) this.tertiary;
        if (previous != null) {
            previous.run();
        }
        DispatchTask task = new DispatchTask((LifecycleRegistry) this.primary, update);
        this.tertiary = task;
        ((Handler) this.secondary).postAtFrontOfQueue(task);
    }

    /**
     * After recycle the TypedArray must not be read, so the resolve methods have to run before
     * this call.
     */
    public final void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Uses the same lookup order as resolveColorStateList, except that an AppCompat result is
     * returned as is, even when it is null.
     */
    public final Drawable resolveDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike resolveDrawable, it never reads the value from the TypedArray itself: an absent
     * attribute or an id of 0 yields null. The lookup holds the lock of the shared drawable
     * manager.
     */
    public final Drawable resolveCachedDrawable(int index) {
        Drawable drawable;
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId == 0) {
                return null;
            }
            AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
            Context context = (Context) this.primary;
            synchronized (drawableManager) {
                drawable = drawableManager.getDrawable(context, resourceId);
            }
            return drawable;
        }
        return null;
    }

    /**
     * Returns null when the attribute holds no font resource id or the context is restricted. The
     * scratch TypedValue is created on first use and kept in tertiary for later calls; style and
     * callback go straight to ResourcesCompat.getFont.
     */
    public final Typeface resolveTypeface(int index, int style, FontCallback callback) {
        TypedArray typedArray = (TypedArray) this.secondary;
        int resourceId = typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (typedValue == null) {
                typedValue = new TypedValue();
                this.tertiary = typedValue;
            }
            Context context = (Context) this.primary;
            if (!context.isRestricted()) {
                return ResourcesCompat.getFont(context, resourceId, typedValue, style, callback);
            }
            return null;
        }
        return null;
    }

    /**
     * Wraps the styled attributes in a kind 5 instance; the caller owns the TypedArray and must
     * call recycleAttributes when done reading.
     */
    public static MultiHandler fromStyledAttributes(int defStyleAttr, int defStyleRes, Context context, AttributeSet attrs, int[] styleable) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        return new MultiHandler(context, typedArray);
    }

    public MultiHandler(Context context, TypedArray typedArray) {
        kind = 5;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Maps each element with NameMapper and joins the results with commas; an empty list gives an
     * empty string, and a single element gives no comma.
     */
    public static String joinNames(List list) {
        return (String) list.stream().map(new NameMapper((byte) 14)).collect(Collectors.joining(","));
    }

    /**
     * Runs the list returned by ApiResponse.orEmpty through ItemFilter and collects the kept items
     * into a new list.
     */
    public static List nonEmptyItems(List list) {
        return (List) ApiResponse.orEmpty(list).stream().filter(new ItemFilter()).collect(Collectors.toList());
    }

    /**
     * Starts loading five lookup lists unless a good result for the current language is already
     * held, and returns the same LiveData either way.
     */
    public final MutableLiveData refreshLocaleData() {
        MutableLiveData observable = (MutableLiveData) this.secondary;
        LoadResult state = (LoadResult) observable.getValue();
        String language = Locale.getDefault().getLanguage();
        // Cached data stays valid while it loaded fine for the current language
        if (state != null && !state.isFailure() && language.equals(this.tertiary)) {
            return observable;
        }
        // The language is recorded before the requests start, and the check above compares against
        // it on the next call.
        this.tertiary = language;
        observable.setValue(LoadResult.loading());
        LookupCollector collector = new LookupCollector();
        // Single-element arrays let the shared LookupCallback change the pending count (5, one per
        // request) and the failure flag. Each LookupSlot index from 0 to 4 tells the collector
        // which list a response fills.
        int[] pending = {5};
        boolean[] failed = {false};
        LookupCallback callback = new LookupCallback(this, failed, pending, collector);
        ApiService api = (ApiService) this.primary;
        CallRunner.enqueue(api.fetchBeerTypes(), new LookupSlot(collector, (byte) 0), callback);
        CallRunner.enqueue(api.fetchBeerPackages(), new LookupSlot(collector, (byte) 1), callback);
        CallRunner.enqueue(api.fetchBeerIngredients(), new LookupSlot(collector, (byte) 2), callback);
        CallRunner.enqueue(api.fetchCountries(), new LookupSlot(collector, (byte) 3), callback);
        CallRunner.enqueue(api.fetchPlaceTypes(), new LookupSlot(collector, (byte) 4), callback);
        return observable;
    }

    /**
     * The beer screens' lookups: a LoadResult whose data is LookupLists (beer types, packages,
     * ingredients, countries), from the load of the current language.
     */
    public final LiveData getLookups() {
        // Each call goes through refreshLocaleData and so can start a new load; LookupMapper 0
        // here and 1 in getPlaceLookups select two views of the same data.
        return Transformations.map(refreshLocaleData(), new LookupMapper((byte) 0));
    }

    /**
     * The place screens' lookups: a LoadResult whose data is FilterLabels (place types and
     * countries), from the same load.
     */
    public final LiveData getPlaceLookups() {
        return Transformations.map(refreshLocaleData(), new LookupMapper((byte) 1));
    }
}
