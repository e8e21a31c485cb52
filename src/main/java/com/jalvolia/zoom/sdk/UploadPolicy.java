package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Whether a report may be made now.
 */
public final class UploadPolicy {
    private UploadPolicy() {
    }

    public static boolean isAllowed(Context context) {
        return TrailSettings.isSessionReportingEnabled() && TrailSettings.isNetworkAvailable(context);
    }
}
