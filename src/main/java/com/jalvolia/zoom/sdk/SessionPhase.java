package com.jalvolia.zoom.sdk;

/**
 * The phase of the face-scan session.
 */
public enum SessionPhase {
    IDLE,
    PRE_SESSION,
    ZOOM_CLOSE
}
