package com.jalvolia.zoom.sdk;

import android.os.Bundle;

/**
 * The face-verification session a host starts. Before starting it, the host hands in its
 * {@link #faceMapProcessor} (required) and {@link #idScanProcessor} (for an ID scan after the face scan).
 * The result Intent carries "zoomsdk.signup.sessionResult" and, with an ID scan, "zoomsdk.signup.idScanResult".
 */
public class ZoomSessionActivity extends ZoomSessionActivityImpl {
    public static ZoomFaceMapProcessor faceMapProcessor;
    public static ZoomIDScanProcessor idScanProcessor;
    /** The running session, if any. */
    public static ZoomSessionActivity instance;

    @Override
    public synchronized void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
