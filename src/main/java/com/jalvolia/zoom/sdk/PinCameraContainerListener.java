/*
 * When an animation ends, fixes the camera container in place. It replaces the container's layout
 * params with RelativeLayout params of its current size and sets the left and top margins to its
 * current position. Nothing changes if the activity is destroyed, and any exception is logged, not
 * thrown.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class PinCameraContainerListener extends AnimatorListenerAdapter {
    private ZoomSessionActivityImpl owner;
    private Activity activity;

    public PinCameraContainerListener(ZoomSessionActivityImpl impl, Activity activity) {
        owner = impl;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            if (!CameraController.isActivityDestroyed(activity)) {
                ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(owner.cameraContainer.getWidth(), owner.cameraContainer.getHeight());
                layoutParams.setMargins(owner.cameraContainer.getLeft(), owner.cameraContainer.getTop(), 0, 0);
                owner.cameraContainer.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
