package com.jalvolia.zoom.sdk;

/**
 * The frame that holds the camera preview and the session's screens.
 */
public class ZoomFrameCustomization {
    /** Colour of the cover behind the frame; 0 uses zoom_outline_shadow_dark. */
    public int backgroundColor = 0;
    public int borderColor = 0xFF417FB2;
    /** Border width in dp. */
    public int borderWidth = 4;
    /** Corner radius in dp; -1 uses the default. */
    public int cornerRadius = -1;
    /** Elevation in dp. */
    public int elevation = 0;
    /** Frame width as a share of the screen width; -1 fits it to the screen. */
    public float sizeRatio = -1.0f;
    /** Top margin in px; -1 uses the default. */
    public int topMargin = -1;
}
