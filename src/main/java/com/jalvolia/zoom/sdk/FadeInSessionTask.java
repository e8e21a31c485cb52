/*
 * Fades the session screen in when run, unless isSessionFinishing reports the session is ending.
 * With a camera available, the camera container is shown and fades to full opacity over 400 ms
 * after an 800 ms delay. Otherwise it appears at full opacity, with no fade, after 800 ms through
 * the given handler. The overlay, frame, border and container views fade in over 800 ms at the
 * same time.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

public final class FadeInSessionTask implements Runnable {
    public final ZoomSessionActivityImpl owner;
    private Handler handler;

    public FadeInSessionTask(ZoomSessionActivityImpl impl, Handler handler) {
        owner = impl;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (!ZoomSessionActivityImpl.isSessionFinishing(owner)) {
            if (ZoomSessionActivityImpl.isCameraAvailable(owner)) {
                owner.cameraContainer.setVisibility(View.VISIBLE);
                owner.cameraContainer.animate().alpha(1.0f).setDuration(400).setStartDelay(800).start();
            } else {
                // No fade on this path: after the same 800 ms the fade would wait, the container
                // is simply made visible and opaque.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        owner.cameraContainer.setVisibility(View.VISIBLE);
                        owner.cameraContainer.setAlpha(1.0f);
                    }
                }, 800);
            }
            owner.overlayBackground.animate().alpha(1.0f).setDuration(800).start();
            owner.signupContainer.animate().alpha(1.0f).setDuration(800).start();
            owner.subZoomFrame.animate().alpha(1.0f).setDuration(800).start();
            owner.borderCover.animate().alpha(1.0f).setDuration(800).start();
            owner.zoomFrameShadowView.animate().alpha(1.0f).setDuration(800).start();
            owner.outerContainer.animate().alpha(1.0f).setDuration(800).start();
            // The six views above are used without a check; only the custom back button may be
            // null.
            if (owner.customLocationBackButton != null) {
                owner.customLocationBackButton.animate().alpha(1.0f).setDuration(800).start();
            }
        }
    }
}
