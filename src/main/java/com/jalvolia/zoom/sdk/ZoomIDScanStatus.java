package com.jalvolia.zoom.sdk;

/**
 * How the ID scan that follows a session ended.
 */
public enum ZoomIDScanStatus {
    SUCCESS,
    SKIPPED,
    USER_CANCELED,
    TIMED_OUT,
    CONTEXT_SWITCH,
    CAMERA_ERROR,
    LANDSCAPE_MODE_NOT_ALLOWED
}
