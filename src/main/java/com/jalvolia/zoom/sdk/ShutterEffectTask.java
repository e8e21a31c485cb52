/*
 * Plays the ID-capture shutter effect. It disables the three picture buttons, shows the
 * hold-steady message and the shutter overlay, then 100 ms later hides the overlay and the
 * tap-to-focus hint and switches the frame to review.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

public final class ShutterEffectTask implements Runnable {
    public final ZoomSessionActivityImpl owner;

    public ShutterEffectTask(ZoomSessionActivityImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        // This task never enables these buttons again, so they stay disabled until other code
        // turns them back on.
        owner.acceptPictureButton.setEnabled(false);
        owner.retakePictureButton.setEnabled(false);
        owner.takePictureButton.setEnabled(false);
        owner.captureInstructionsText.setText(R.string.zoom_idscan_capture_hold_steady_message);
        owner.shutterEffectContainer.setVisibility(View.VISIBLE);
        // Hide the shutter effect shortly after it was shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                owner.shutterEffectContainer.setVisibility(View.INVISIBLE);
                owner.captureFrameView.postDelayed(new ShowReviewFrameTask(owner.captureFrameView), 0);
                owner.tapToFocusMessageText.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }
}
