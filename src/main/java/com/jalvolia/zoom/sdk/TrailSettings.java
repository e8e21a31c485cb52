package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * What the session reads from the device (screen shape, network) and the audit-trail setting.
 */
public final class TrailSettings {
    /** Which images of the face scan the audit trail keeps. */
    public enum AuditTrailType {
        DISABLED,
        HEIGHT_640,
        FULL_RESOLUTION
    }

    public static AuditTrailType auditTrailType = AuditTrailType.HEIGHT_640;
    /** Face-scan no-interaction timeout in seconds when the customization leaves it at -1. */
    public static int defaultNoInteractionTimeout = 60;

    private static float screenAspectRatio = 16.0f / 9.0f;
    private static boolean sessionReportingEnabled = false;

    private TrailSettings() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (shortSide > 0) {
            screenAspectRatio = (float) longSide / shortSide;
        }
    }

    /** Long side over short side of the screen. */
    public static float getScreenAspectRatio() {
        return screenAspectRatio;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The network was confirmed at the session's start: its reports can be made. */
    public static void onNetworkAvailable() {
        sessionReportingEnabled = true;
    }

    public static boolean isSessionReportingEnabled() {
        return sessionReportingEnabled;
    }

    public static boolean isAuditTrailEnabled() {
        return auditTrailType != AuditTrailType.DISABLED;
    }
}
