package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * The fonts of the guidance screens for the running session; null uses the default font.
 */
public final class FontSettings {
    public static Typeface headerFont;
    public static Typeface subtextFont;
    public static Typeface buttonFont;

    private FontSettings() {
    }
}
