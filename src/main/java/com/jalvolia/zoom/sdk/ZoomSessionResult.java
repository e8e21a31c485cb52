/*
 * Serializable outcome of a session. Its status and face metrics are fixed when it is constructed,
 * and the attempt count and session id are filled in afterwards through setters.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;

/**
 * The outcome of a face-verification session, handed to the face-map processor and returned in the result Intent.
 */
public class ZoomSessionResult implements Serializable {
    private final ZoomSessionStatus status;
    private final ZoomFaceBiometricMetrics faceMetrics;
    /**
     * 0 until setAttemptCount runs, and sessionId stays null until it is set.
     */
    private int attemptCount;
    private String sessionId;

    public ZoomSessionResult(ZoomSessionStatus status, ZoomFaceBiometricMetrics faceMetrics) {
        this.status = status;
        this.faceMetrics = faceMetrics;
    }

    public ZoomSessionStatus getStatus() {
        return status;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
