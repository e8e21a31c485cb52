package com.jalvolia.zoom.sdk;

/**
 * How the host's ID-scan processor tells the waiting session what to do next.
 */
public interface ZoomIDScanResultCallback {
    void cancel();

    void retry(ZoomIDScanRetryMode zoomIDScanRetryMode);

    void retry(ZoomIDScanRetryMode zoomIDScanRetryMode, String message);

    void succeed();

    void uploadMessageOverride(String uploadMessage);

    void uploadProgress(float progress);
}
