/*
 * Dismisses the current results fragment and chains a ShowNextStepTask, which passes the stored
 * nextStep to ZoomSessionActivityImpl.beginIdScan.
 */
package com.jalvolia.zoom.sdk;

public final class NextStepTask implements Runnable {
    public final ZoomSessionActivityImpl.FaceMapCallback callback;
    public final ZoomIDScanNextStep                      nextStep;

    public NextStepTask(ZoomSessionActivityImpl.FaceMapCallback faceMapCallback, ZoomIDScanNextStep zoomIDScanNextStep) {
        this.callback = faceMapCallback;
        this.nextStep = zoomIDScanNextStep;
    }

    @Override
    public final void run() {
        // If no results fragment is present, beginIdScan is never reached.
        if (ZoomSessionActivityImpl.getResultsFragment(this.callback.activity) != null) {
            ZoomSessionActivityImpl.getResultsFragment(this.callback.activity).dismiss(true, new ShowNextStepTask(this));
        }
    }
}
