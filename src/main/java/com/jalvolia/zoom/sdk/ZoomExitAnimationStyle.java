package com.jalvolia.zoom.sdk;

/**
 * The animation that plays when a face scan is unsuccessful.
 */
public enum ZoomExitAnimationStyle {
    NONE,
    SCALE_DOWN,
    FADE_TO_BACKGROUND,
    CIRCULAR_REVEAL
}
