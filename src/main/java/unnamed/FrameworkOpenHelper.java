/*
 * Stores, in final fields, what is needed to open one named database: the Context, the name, an
 * OpenHelperCallback and two flags. The constructor only assigns them, so creating the helper does
 * not touch any database file.
 */
package unnamed;

import android.content.Context;

/** An open helper on the platform's SQLite for a named database. */
public final class FrameworkOpenHelper implements OpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
