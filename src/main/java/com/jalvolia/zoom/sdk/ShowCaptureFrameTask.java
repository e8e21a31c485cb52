/*
 * Runnable that takes the ID capture frame view out of review mode, undoing ShowReviewFrameTask.
 */
package com.jalvolia.zoom.sdk;

/**
 * Switches the ID frame back to capture.
 */
public final class ShowCaptureFrameTask implements Runnable {
    private final IdCaptureFrameView frameView;

    public ShowCaptureFrameTask(IdCaptureFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public final void run() {
        frameView.setReviewing(false);
    }
}
