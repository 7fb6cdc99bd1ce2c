/*
 * Gives access to the event transport's SQLite database through its open helper, and looks up
 * stored transport contexts. findContextId builds a query on transport_contexts from a context's
 * backend name, priority code and extras, and returns the first matching _id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;

/**
 * The event transport's SQLite store (library copy; not run by the app): its database,
 * its limits, and the lookup of a stored transport context.
 */
public final class EventStore {
    /** The encoding of payloads stored without an encoding name. */
    public static final PayloadEncoding defaultEncoding = new PayloadEncoding("proto");

    public final SQLiteOpenHelper helper;
    public final StoreConfig config;

    public EventStore(SQLiteOpenHelper helper, StoreConfig config) {
        this.helper = helper;
        this.config = config;
    }

    public final SQLiteDatabase getDatabase() {
        // getWritableDatabase opens the database and creates or upgrades it if needed, so this
        // call may be slow and may throw.
        return helper.getWritableDatabase();
    }

    /**
     * The id of the transport_contexts row with the context's backend, priority and extras
     * (stored as Base64.DEFAULT text); null when there is none.
     */
    public static Long findContextId(SQLiteDatabase database, DeliveryContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.backendName);
        // The priority is matched by its numeric value from PriorityCodes, written as text.
        args.add(String.valueOf(PriorityCodes.toValue(context.priority)));
        if (context.extras != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras, Base64.DEFAULT));
        } else {
            // A null bind argument is not accepted and "= NULL" never matches in SQL, so missing
            // extras need their own clause.
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null);
        try {
            // Only the first row is read; any further matches are ignored.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
