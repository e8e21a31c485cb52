package com.jalvolia.zoom.sdk;

/**
 * The SDK's licence status; a session starts only when it is INITIALIZED.
 */
public enum ZoomSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    LICENSE_INVALID,
    NETWORK_REQUIRED,
    GRACE_PERIOD_EXCEEDED,
    DEVICE_LOCKED_OUT,
    ENCRYPTION_KEY_INVALID,
    DEVICE_IN_LANDSCAPE_MODE,
    DEVICE_IN_REVERSE_PORTRAIT_MODE
}
