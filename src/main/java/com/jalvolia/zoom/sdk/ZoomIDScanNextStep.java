package com.jalvolia.zoom.sdk;

/**
 * What follows a successful face map: the type selection, the capture of one type, or nothing.
 */
public enum ZoomIDScanNextStep {
    SELECTION_SCREEN,
    SELECT_ID_CARD,
    SELECT_PASSPORT,
    SKIP
}
