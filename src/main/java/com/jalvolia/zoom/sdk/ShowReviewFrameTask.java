/*
 * Runnable that puts the ID capture frame view into review mode, and ShutterEffectTask posts it
 * once the shutter flash ends.
 */
package com.jalvolia.zoom.sdk;

/**
 * Switches the ID frame to review.
 */
public final class ShowReviewFrameTask implements Runnable {
    private final IdCaptureFrameView frameView;

    public ShowReviewFrameTask(IdCaptureFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public final void run() {
        frameView.setReviewing(true);
    }
}
