/*
 * Re-enables the take-picture, flash and cancel buttons and restarts capture.
 * ShowIdScanInstructionsTask posts it 800 ms out, when its transition fade (500 ms delay plus 300
 * ms) has ended.
 */
package com.jalvolia.zoom.sdk;

public final class ResetButtonsTask implements Runnable {
    private ShowIdScanInstructionsTask instructionsTask;

    public ResetButtonsTask(ShowIdScanInstructionsTask showIdScanInstructionsTask) {
        this.instructionsTask = showIdScanInstructionsTask;
    }

    @Override
    public final void run() {
        this.instructionsTask.requestTask.callback.activity.takePictureButton.setEnabled(true);
        ZoomSessionActivityImpl.startCapturing(this.instructionsTask.requestTask.callback.activity);
        this.instructionsTask.requestTask.callback.activity.flashButton.setEnabled(true);
        this.instructionsTask.requestTask.callback.activity.idScanCancelButton.setEnabled(true);
    }
}
