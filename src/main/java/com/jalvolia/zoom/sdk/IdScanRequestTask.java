/*
 * Starts an ID scan retry by dismissing the current results fragment with the stored message. It
 * chains a ShowIdScanInstructionsTask, which reads retryMode and the callback back through this
 * task's public fields.
 */
package com.jalvolia.zoom.sdk;

public final class IdScanRequestTask implements Runnable {
    private String message;
    public final ZoomIDScanRetryMode retryMode;
    public final ZoomSessionActivityImpl.IdScanCallback callback;

    public IdScanRequestTask(ZoomSessionActivityImpl.IdScanCallback idScanCallback, String message, ZoomIDScanRetryMode zoomIDScanRetryMode) {
        this.callback = idScanCallback;
        this.message = message;
        this.retryMode = zoomIDScanRetryMode;
    }

    @Override
    public final void run() {
        // With no results fragment nothing runs, so the instructions screen is never shown.
        if (ZoomSessionActivityImpl.getResultsFragment(this.callback.activity) != null) {
            ZoomSessionActivityImpl.getResultsFragment(this.callback.activity).dismissWithMessage(false, this.message, new ShowIdScanInstructionsTask(this));
        }
    }
}
