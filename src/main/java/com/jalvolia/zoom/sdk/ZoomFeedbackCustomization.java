package com.jalvolia.zoom.sdk;

/**
 * The feedback text shown during the face scan.
 */
public class ZoomFeedbackCustomization {
    /** Top margin in px; -1 places it automatically. */
    public int topMargin = -1;
}
