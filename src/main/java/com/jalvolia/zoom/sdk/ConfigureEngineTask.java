/*
 * Copies the SDK's settings into SessionConfig when run, after marking it configured: audit image
 * height by trail type, session token, server URL, frame scale, a lighting-mode flag and the
 * no-interaction timeout.
 */
package com.jalvolia.zoom.sdk;

public final class ConfigureEngineTask implements Runnable {
    public ConfigureEngineTask() {
    }

    @Override
    public final void run() {
        SessionConfig.setConfigured(true);
        switch (TrailSettings.auditTrailType) {
            case HEIGHT_640:
                SessionConfig.setAuditImageHeight(640);
                break;
            case FULL_RESOLUTION:
                // -1 requests full resolution instead of a fixed height.
                SessionConfig.setAuditImageHeight(-1);
                break;
            case DISABLED:
                SessionConfig.setAuditImageHeight(640);
                break;
        }
        SessionConfig.setSessionToken(SessionSettings.getSessionToken());
        SessionConfig.setServerUrl(SessionSettings.getServerUrl());
        SessionConfig.setFrameScale(SessionSettings.getFrameScale().doubleValue());
        SessionConfig.setFlag("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        int timeout = ZoomSDK.customization.sessionTimerCustomization.livenessCheckNoInteractionTimeout;
        // -1 means unset, so the trail default applies; the result is clamped to 40..60, e.g. 30
        // becomes 40 and 90 becomes 60.
        if (timeout == -1) {
            timeout = TrailSettings.defaultNoInteractionTimeout;
        }
        SessionConfig.setNoInteractionTimeout(Math.min(Math.max(timeout, 40), 60));
    }
}
