/*
 * Logs caught throwables as errors with their stack trace; a null message is logged as "null".
 */
package com.jalvolia.zoom.sdk;

import android.util.Log;

/**
 * Logs what the SDK catches.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(Throwable throwable) {
        Log.e("ZoomSDK", String.valueOf(throwable.getMessage()), throwable);
    }
}
