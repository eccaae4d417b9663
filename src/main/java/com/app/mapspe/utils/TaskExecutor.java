package com.app.mapspe.utils;

import android.os.AsyncTask;

public class TaskExecutor {

    /**
     * Runs the task on AsyncTask's thread pool, so tasks started together run side by side.
     */
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params){
        // A task runs only once; executing the same task again throws.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
