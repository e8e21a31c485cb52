package com.jalvolia.zoom.sdk;

/**
 * Which side of the document an ID-scan retry captures again.
 */
public enum ZoomIDScanRetryMode {
    FRONT,
    BACK,
    FRONT_AND_BACK
}
