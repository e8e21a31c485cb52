/*
 * Touch listener for the ID-scan camera that turns a press into a focus request through the
 * owner's camera manager.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

public final class TapToFocusListener implements View.OnTouchListener {
    private ZoomSessionActivityImpl owner;

    public TapToFocusListener(ZoomSessionActivityImpl impl) {
        owner = impl;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only presses below the flash button, the top margin and 50 more are used. For example, a
        // button height of 100 and a margin of 40 need y above 190.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() > owner.flashButton.getHeight() + ZoomSDK.customization.frameCustomization.topMargin + 50) {
            try {
                ZoomSessionActivityImpl.getCameraManager(owner).focusAt(motionEvent, owner.idScanCameraContainer);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
