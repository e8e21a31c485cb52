/*
 * Brings up the ID-scan screen on the owning session activity by leaving review mode, showing the
 * camera, type and scan layouts, and fading them in over 300 ms after a 600 ms delay. When the
 * type selection is skipped, it hides that content, fades the type layout and the camera
 * transition view out, and applies the stored ID type.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ShowIdScanScreenTask implements Runnable {
    public final ZoomSessionActivityImpl owner;
    private boolean showSelectionScreen;

    public ShowIdScanScreenTask(ZoomSessionActivityImpl impl, boolean showSelectionScreen) {
        owner = impl;
        this.showSelectionScreen = showSelectionScreen;
    }

    @Override
    public final void run() {
        ZoomSessionActivityImpl.applyReviewMode(owner, false);
        owner.idScanCameraLayout.setVisibility(View.VISIBLE);
        owner.idScanTypeLayout.setVisibility(View.VISIBLE);
        owner.idScanLayout.setVisibility(View.VISIBLE);
        // The transition view fades from fully opaque starting at 900 ms, which is when the type
        // layout's fade, starting at 600 ms and lasting 300 ms, ends.
        if (!showSelectionScreen) {
            owner.idScanTypeLayoutContent.setVisibility(View.GONE);
            owner.idScanTypeLayout.animate().alpha(0.0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            owner.idScanCameraTransitionView.setAlpha(1.0f);
            owner.idScanCameraTransitionView.animate().alpha(0.0f).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            ZoomSessionActivityImpl.applyIdType(owner, owner.idType);
        }
        owner.idScanLayout.animate().alpha(1.0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        // Scales the 0–255 value to a view alpha, so for example 204 becomes 0.8.
        float backgroundAlpha = ColorUtils.getBackgroundAlpha(owner) / 255.0f;
        // The button handlers are attached in onAnimationEnd, so the buttons get them only after
        // the background fade has finished.
        owner.idScanTypeLayoutBackground.animate().alpha(backgroundAlpha).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                owner.setupIdScanButtonHandlers();
            }
        });
    }
}
