/*
 * Dismisses the current results fragment and chains a RetryDecisionTask, which reaches the
 * activity through this task's public callback field; nothing happens when no results fragment
 * exists.
 */
package com.jalvolia.zoom.sdk;

public final class RetryCallbackTask implements Runnable {
    public final ZoomSessionActivityImpl.FaceMapCallback callback;

    public RetryCallbackTask(ZoomSessionActivityImpl.FaceMapCallback faceMapCallback) {
        this.callback = faceMapCallback;
    }

    @Override
    public final void run() {
        if (ZoomSessionActivityImpl.getResultsFragment(this.callback.activity) != null) {
            ZoomSessionActivityImpl.getResultsFragment(this.callback.activity).dismiss(false, new RetryDecisionTask(this));
        }
    }
}
