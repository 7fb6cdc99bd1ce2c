/*
 * Immutable value that an update run produces. UpdateWorker builds code 5 itself with only a
 * message, and passes every result to the callback on the main thread. The other fields may be
 * null when a code does not use them.
 */
package unnamed;

import android.content.Intent;

/**
 * One outcome of an update run: code 0 up to date, 1 a check is already running, 2 install
 * permission needed (intent opens its settings), 3 installer session committed, 4 the installer
 * asks the user to confirm (intent shows it), 5 failed or skipped (message says why).
 */
public final class UpdateResult {
    public final int code;
    public final String versionName;
    public final Intent intent;
    public final String message;

    public UpdateResult(int code, String versionName, Intent intent, String message) {
        this.code = code;
        this.versionName = versionName;
        this.intent = intent;
        this.message = message;
    }
}
