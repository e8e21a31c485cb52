package com.jalvolia.zoom.sdk;

/**
 * The running session's settings that its engine set-up reads.
 */
public final class SessionSettings {
    private SessionSettings() {
    }

    /** The token the host handed in with the Intent ("zoom.serverSessionToken"). */
    public static String getSessionToken() {
        ZoomSessionActivity session = ZoomSessionActivity.instance;
        return session != null ? session.serverSessionToken : "";
    }

    /** No server is configured: nothing is sent. */
    public static String getServerUrl() {
        return null;
    }

    public static Double getFrameScale() {
        return (double) ZoomSDK.customization.frameCustomization.sizeRatio;
    }
}
