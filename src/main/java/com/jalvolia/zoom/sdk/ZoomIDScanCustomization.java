/*
 * Public fields with defaults that style the ID-scan screens, read directly by the code that draws
 * them. Colours are ARGB ints, and widths and radii are in dp.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * The ID-scan screens: type selection, capture and review.
 */
public class ZoomIDScanCustomization {
    public Typeface headerFont = null;
    public Typeface subtextFont = null;
    public Typeface buttonFont = null;
    public Typeface captureScreenFocusMessageFont = null;
    public float headerTextSpacing = 0.0f;
    public float subtextTextSpacing = 0.0f;
    public float buttonTextSpacing = 0.0f;
    public float captureScreenFocusMessageTextSpacing = 0.0f;
    /** Text sizes in sp on a 340 dp wide frame. */
    public float headerTextSize = 24.0f;
    public float subtextTextSize = 16.0f;
    public float buttonTextSize = 16.0f;
    public float captureScreenFocusMessageTextSize = 14.0f;
    /** Button width as a share of the frame; -1 fills it. */
    public float buttonRelativeWidth = -1.0f;

    /**
     * 0xFF in the top byte makes the colour fully opaque; this default is white.
     */
    public int selectionScreenBackgroundColors = 0xFFFFFFFF;
    public int headerTextColor = 0xFF3A3A3A;
    public int captureScreenTextColor = 0xFFFFFFFF;
    public int reviewScreenTextColor = 0xFFFFFFFF;
    public int captureScreenFocusMessageTextColor = 0xFFFFFFFF;
    public int captureScreenTextBackgroundColor = 0xFF417FB2;
    public int captureScreenTextBackgroundBorderColor = 0xFF417FB2;
    public int reviewScreenTextBackgroundColor = 0xFF417FB2;
    public int reviewScreenTextBackgroundBorderColor = 0xFF417FB2;
    public int buttonTextNormalColor = 0xFFFFFFFF;
    public int buttonTextHighlightColor = 0xFFFFFFFF;
    public int buttonBackgroundNormalColor = 0xFF417FB2;
    /**
     * The highlight colour has lower red, green and blue values than the normal 0xFF417FB2, so a
     * pressed button looks darker.
     */
    public int buttonBackgroundHighlightColor = 0xFF2B5A80;
    public int buttonBorderColor = 0xFF2B5A80;
    /** Widths and radii in dp. */
    public int buttonBorderWidth = 1;
    public int buttonCornerRadius = 8;
    public int captureScreenTextBackgroundBorderWidth = 1;
    public int captureScreenTextBackgroundCornerRadius = 8;
    public int reviewScreenTextBackgroundBorderWidth = 1;
    public int reviewScreenTextBackgroundCornerRadius = 8;

    /** Images; 0 uses the app's or the SDK's. */
    public int selectionScreenBrandingImage = 0;
    /**
     * Works together with selectionScreenBrandingImage: it decides whether the branding appears at
     * all, whatever image is set.
     */
    public boolean showSelectionScreenBrandingImage = true;
    /**
     * Torch images for the on and off states; 0 falls back as described for the images above.
     */
    public int activeTorchButtonImage = 0;
    public int inactiveTorchButtonImage = 0;
}
