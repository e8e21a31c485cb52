package com.jalvolia.zoom.sdk;

/**
 * Handed in by the host: receives the result of an ID scan while the session waits.
 */
public interface ZoomIDScanProcessor {
    void processZoomIDScanResultWhileZoomWaits(ZoomIDScanResult zoomIDScanResult, ZoomIDScanResultCallback zoomIDScanResultCallback);
}
