package com.jalvolia.zoom.sdk;

import android.graphics.Rect;

/**
 * The cancel button of the session's screens.
 */
public class ZoomCancelButtonCustomization {
    public ButtonLocation buttonLocation = ButtonLocation.TOP_LEFT;
    /** Left, top, width and height in dp, used with {@link ButtonLocation#CUSTOM}. */
    public Rect customLocation = null;
    /** Image of the button; 0 uses the app's or the SDK's. */
    public int customImage = 0;

    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        DISABLED,
        CUSTOM
    }
}
