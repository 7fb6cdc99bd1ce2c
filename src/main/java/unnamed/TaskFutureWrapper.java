/*
 * Passes a FutureTask's completion back to its owning task: when the callable finishes or is
 * cancelled, done() collects the outcome and hands it to postResult unless the owner's cancelled
 * flag is set.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskFutureWrapper extends FutureTask
{
    public final AsyncTaskBase owner;

    public TaskFutureWrapper(AsyncTaskBase owner, TaskCallable callable)
    {
        super(callable);
        this.owner = owner;
    }

    @Override
    public final void done()
    {
        final AsyncTaskBase task = owner;
        AtomicBoolean cancelled = task.cancelled;

        try
        {
            // done() runs only after completion, so get() returns at once with the result or
            // throws the matching exception.
            Object obj = get();
            if (!cancelled.get()) {
                task.postResult(obj);
            }
        }

        catch (InterruptedException e)
        {
            Log.w("AsyncTask", e);
            return;
        }

        catch (ExecutionException e)
        {
            // The wrapped cause, not the ExecutionException itself, is passed to failRuntimeCause.
            ThrowHelpers.failRuntimeCause(
                "An error occurred while executing doInBackground()",
                e.getCause());
            return;
        }

        catch (CancellationException e)
        {
            // A cancelled future still posts a null result unless the owner has already marked
            // itself cancelled.
            if (!cancelled.get()) {
                task.postResult(null);
            }
            return;
        }

        catch (Throwable e)
        {
            ThrowHelpers.failRuntimeCause(
                "An error occurred while executing doInBackground()", e);
            return;
        }
    }
}
