package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

/**
 * Work of the session off the main thread ({@link #runInBackground()}), then its result on it
 * ({@link #onFinished()}), then the optional follow-up.
 */
public abstract class SessionAsyncTask extends AsyncTask<Void, Void, Void> {
    private final Runnable followUp;

    public SessionAsyncTask(Runnable followUp) {
        this.followUp = followUp;
    }

    public abstract void runInBackground();

    public abstract void onFinished();

    @Override
    protected final Void doInBackground(Void... params) {
        runInBackground();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        onFinished();
        if (followUp != null) {
            followUp.run();
        }
    }
}
