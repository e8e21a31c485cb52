package com.jalvolia.zoom.sdk;

/**
 * Switches the ID frame back to capture.
 */
public final class BgClosure4 implements Runnable {
    private final IdCaptureFrameView frameView;

    public BgClosure4(IdCaptureFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public final void run() {
        frameView.setReviewing(false);
    }
}
