package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

/**
 * Runs a step of the session off the main thread, after the steps queued before it.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private final Runnable runnable;

    public BackgroundTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        runnable.run();
        return null;
    }
}
