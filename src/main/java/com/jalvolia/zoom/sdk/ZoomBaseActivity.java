package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The session screen's base: the views and engine it holds, the camera permission, and the callbacks
 * through which its fragments and camera report.
 */
public abstract class ZoomBaseActivity extends Activity {
    public Handler mainHandler;
    public FaceEngine captureEngine;
    public RelativeLayout backgroundCover;
    public View backgroundColorView;
    public ImageView introLogo;
    private boolean requestingPermission = false;

    public enum PermissionStatus {
        NOT_YET_REQUESTED,
        DENIED,
        GRANTED
    }

    public PermissionStatus getCameraPermissionStatus() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED;
        }
        if (getSharedPreferences("zoom.sdk.settings", MODE_PRIVATE).getBoolean("cameraPermissionsShown", false)) {
            return PermissionStatus.DENIED;
        }
        return PermissionStatus.NOT_YET_REQUESTED;
    }

    /** Asks for the camera; the answer arrives in onRequestPermissionsResult with request code 0. */
    public void requestCameraPermission() {
        requestingPermission = true;
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
    }

    public boolean isRequestingPermission() {
        return requestingPermission;
    }

    public void clearPermissionRequest() {
        requestingPermission = false;
    }

    /** Applies the customization again to the views this screen holds. */
    public void applyCustomization() {
        int coverColor = ZoomSDK.customization.frameCustomization.backgroundColor;
        backgroundCover.setBackgroundColor(ColorUtils.resolveColor(this, coverColor));
        ColorUtils.styleBackgroundView(backgroundColorView);
        ColorUtils.tintIntroLogo(this, introLogo.getDrawable());
    }

    /** The pre-session screen: the user is ready. */
    public abstract void onReadyToStartSession();

    /** The pre-session screen is left, by the user or by its timeout. */
    public abstract void exitBeforeSession(boolean timedOut);

    /** The camera-permission screen: the camera cannot be had. */
    public abstract void onCameraPermissionDenied();

    /** The face-scan screen is ready for the user. */
    public abstract void onZoomReady();

    public abstract void onFaceScanComplete(boolean success, ZoomFaceBiometricMetrics metrics);

    public abstract void onSessionTimeout();

    public abstract void onLandscapeModeDetected();

    /** The user cancels, on a screen or with the hardware back button. */
    public abstract void cancelSession(boolean viaHardwareButton);

    public abstract void onContextSwitch();

    public abstract void onCameraError(String cameraErrorMessage);

    public abstract void onInternalError();

    /** The retry screen starts the face scan again. */
    public abstract void restartZoomFragment();

    public abstract void onVersionWarningDismissed();

    /** The results screen has shown the session's success. */
    public abstract void onSessionSucceeded();
}
