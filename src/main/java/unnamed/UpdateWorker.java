/*
 * Runs an update check off the main thread and hands the result to an optional callback on the
 * main looper. For kind 12, UpdateChecker.performUpdate does the work. The finally block resets
 * UpdateChecker.updateInProgress before the callback is posted, so a new check can start as soon
 * as the result is shown. Any other kind makes run do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Background runnable of UpdateChecker; kind 12 runs one update check. */
public final class UpdateWorker implements Runnable {
    public final Context context;
    public final UpdateCallback callback;
    public final byte kind;

    public UpdateWorker(Context context, UpdateCallback callback, byte kind) {
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12 -> {
                // A run with a callback is user-initiated. Any failure becomes result 5; the
                // in-progress flag is cleared however the run ends.
                UpdateResult result;
                try {
                    result = UpdateChecker.performUpdate(context, callback != null);
                } catch (Exception e) {
                    Log.e("BeerBrowserUpdate", "Update check failed", e);
                    // A null exception message falls back to toString, so a code 5 result built
                    // here always carries a message.
                    result = new UpdateResult(5, null, null, e.getMessage() != null ? e.getMessage() : e.toString());
                } finally {
                    UpdateChecker.updateInProgress.set(false);
                }
                // The callback shows the result, so it runs on the main thread.
                if (callback != null) {
                    final UpdateResult r = result;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onUpdate(r));
                }
            }
        }
    }
}
