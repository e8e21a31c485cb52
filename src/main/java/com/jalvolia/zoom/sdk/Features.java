package com.jalvolia.zoom.sdk;

/**
 * Optional features of the SDK.
 */
public final class Features {
    private Features() {
    }

    /** ID-scan reports carry the scan's images, so they follow the audit trail. */
    public static boolean isIdScanReportingEnabled() {
        return TrailSettings.isAuditTrailEnabled();
    }
}
