package org.quatanor.android.beerbrowser.update;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.SuccessResult;
import unnamed.UpdateManager;

public class UpdateWorker extends Worker
{
    public UpdateWorker(Context context, WorkerParameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public final SuccessResult a()
    {
        UpdateManager.running(a);
        return new SuccessResult();
    }
}
