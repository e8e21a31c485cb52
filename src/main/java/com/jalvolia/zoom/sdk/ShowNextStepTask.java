/*
 * Last step of NextStepTask's chain: once the results fragment is dismissed, it starts the ID scan
 * for the stored next step.
 */
package com.jalvolia.zoom.sdk;

public final class ShowNextStepTask implements Runnable {
    private NextStepTask nextStepTask;

    public ShowNextStepTask(NextStepTask nextStepTask) {
        this.nextStepTask = nextStepTask;
    }

    @Override
    public final void run() {
        ZoomSessionActivityImpl.beginIdScan(this.nextStepTask.callback.activity, this.nextStepTask.nextStep);
    }
}
