/*
 * Ends the session when run, passing the face result's status and the ID-scan status, both read
 * from the activity reached through the hide task's callback.
 */
package com.jalvolia.zoom.sdk;

public final class FinishSessionTask implements Runnable {
    private HideIdScanViewsTask hideTask;

    public FinishSessionTask(HideIdScanViewsTask hideIdScanViewsTask) {
        this.hideTask = hideIdScanViewsTask;
    }

    @Override
    public final void run() {
        this.hideTask.callback.activity.finishSession(this.hideTask.callback.activity.sessionResult.getStatus(), this.hideTask.callback.activity.idScanResult.getZoomIDScanStatus());
    }
}
