package com.jalvolia.zoom.sdk;

/**
 * How the host's face-map processor tells the waiting session what to do next.
 */
public interface ZoomFaceMapResultCallback {
    void cancel();

    void retry();

    void succeed();

    void succeed(ZoomIDScanNextStep zoomIDScanNextStep);

    void uploadMessageOverride(String uploadMessage);

    void uploadProgress(float progress);
}
