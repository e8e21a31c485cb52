package com.jalvolia.zoom.sdk;

/**
 * The oval the user frames the face in.
 */
public class ZoomOvalCustomization {
    public int strokeColor = 0xFF417FB2;
    /** Widths in dp. */
    public int strokeWidth = 2;
    public int progressStrokeWidth = 4;
    /** Distance of the progress ring from the oval; -1 uses the two widths. */
    public int progressRadialOffset = -1;
}
