/*
 * Switches the session screen to its lighting look when run. It restores the session brightness
 * and, when branding is enabled and an image is set, swaps in the bottom logo. It then starts two
 * one-second colour animations. This object listens to the first one and turns the overlay
 * background from the customised colour to white; an inner listener moves the frame border from
 * the customised colour to the default colour. Finally, any pre-enroll and ID-scan fragments
 * reapply their customization, and the activity does the same while a session instance exists.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import unnamed.ResourceUtils;

public final class LightingModeTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    public final ZoomSessionActivityImpl owner;

    public LightingModeTask(ZoomSessionActivityImpl impl) {
        owner = impl;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.overlayBackground.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
        owner.overlayBackground.invalidate();
    }

    @Override
    public final void run() {
        owner.restoreSessionBrightness();
        if (ZoomSDK.isBrandingEnabled()) {
            int brandingImage = ZoomSDK.customization.overlayCustomization.brandingImage;
            // Zero means no branding image is configured, so the current logo is kept.
            if (brandingImage != 0) {
                owner.brandingLogoBottom.setImageDrawable(ResourceUtils.getDrawable(owner, brandingImage));
            }
        }
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), new Integer[]{ColorUtils.resolveColor(owner, ZoomSDK.customization.overlayCustomization.backgroundColor), Color.WHITE});
        ofObject.setDuration(1000);
        ofObject.addUpdateListener(this);
        ofObject.start();
        // The container's background must be a GradientDrawable, or this cast throws.
        final GradientDrawable gradientDrawable = (GradientDrawable) owner.outerContainer.getBackground();
        ValueAnimator ofObject2 = ValueAnimator.ofObject(new ArgbEvaluator(), new Integer[]{ColorUtils.resolveColor(owner, ZoomSDK.customization.frameCustomization.borderColor), ColorUtils.getDefaultColor(owner)});
        ofObject2.setDuration(1000);
        // Animates the frame border color on all frame views
        ofObject2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Width is recomputed on every frame: the border width converted from dp to
                // pixels, times the frame's size ratio.
                gradientDrawable.setStroke((int) (DensityUtils.dpToPx(ColorUtils.frameBorderWidth()) * ZoomSDK.customization.frameCustomization.sizeRatio), (Integer) valueAnimator.getAnimatedValue());
                owner.outerContainer.setBackground(gradientDrawable);
                owner.borderCover.setBackground(gradientDrawable);
                owner.zoomFrameShadowView.setBackground(gradientDrawable);
                owner.outerContainer.invalidate();
                owner.borderCover.invalidate();
                owner.zoomFrameShadowView.invalidate();
            }
        });
        ofObject2.start();
        // These calls run straight away after the animations start, not when they end.
        if (ZoomSessionActivityImpl.getPreEnrollFragment(owner) != null) {
            ZoomSessionActivityImpl.getPreEnrollFragment(owner).onAnimationFinished();
        }
        if (ZoomSessionActivityImpl.getIdScanFragment(owner) != null) {
            ZoomSessionActivityImpl.getIdScanFragment(owner).onAnimationFinished();
        }
        if (ZoomSessionActivity.instance != null) {
            owner.applyCustomization();
        }
    }
}
