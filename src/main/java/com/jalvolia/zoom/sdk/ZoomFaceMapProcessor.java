package com.jalvolia.zoom.sdk;

/**
 * Handed in by the host: receives the result of a face-verification session while the session waits.
 */
public interface ZoomFaceMapProcessor {
    void processZoomSessionResultWhileZoomWaits(ZoomSessionResult zoomSessionResult, ZoomFaceMapResultCallback zoomFaceMapResultCallback);
}
