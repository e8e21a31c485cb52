package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * The screens that guide the user: ready screen, camera permission, retry.
 */
public class ZoomGuidanceCustomization {
    public int backgroundColors = 0xFFFFFFFF;
    public int foregroundColor = 0xFF3A3A3A;
    public int buttonBackgroundNormalColor = 0xFF417FB2;
    public int buttonTextNormalColor = 0xFFFFFFFF;
    public Typeface headerFont = null;
    public Typeface subtextFont = null;
    public Typeface buttonFont = null;
    /** Image of the retry screen; 0 uses the SDK's. */
    public int retryScreenIdealZoomImage = 0;
    /** Image of the camera-permission screen; 0 uses the SDK's. */
    public int cameraPermissionsScreenImage = 0;
}
