package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The licence mode of the SDK. No production licence exists, so sessions run in development mode.
 */
public final class SdkLicense {
    private SdkLicense() {
    }

    public static boolean isDevelopmentMode(Context context) {
        return true;
    }

    /** No version is known to be newer than this one. */
    public static boolean isVersionOutdated() {
        return false;
    }

    public static void reportSessionReady(Context context) {
        Log.i("ZoomSDK", "Session ready: " + FaceEngine.sessionId + " " + SessionReporter.getDeviceParameters());
    }
}
