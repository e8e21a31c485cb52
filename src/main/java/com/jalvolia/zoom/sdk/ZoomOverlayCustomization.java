package com.jalvolia.zoom.sdk;

/**
 * The screen area around the frame.
 */
public class ZoomOverlayCustomization {
    public int backgroundColor = 0xFF1E1E1E;
    /** Branding shown below the frame; 0 uses the app's or the SDK's logo. */
    public int brandingImage = 0;
    public boolean showBrandingImage = true;
}
