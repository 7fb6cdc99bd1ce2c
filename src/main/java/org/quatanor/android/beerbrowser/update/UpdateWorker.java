/*
 * A WorkManager job that starts an update check with the application context and a null second
 * argument, reporting success once that call returns.
 */
package org.quatanor.android.beerbrowser.update;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.UpdateChecker;

public class UpdateWorker extends Worker
{
    public UpdateWorker(Context context, WorkerParameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public final Result doWork()
    {
        UpdateChecker.startUpdate(getApplicationContext(), null);
        return Result.success();
    }
}
