package com.jalvolia.zoom.sdk;

import java.io.Serializable;

/**
 * The outcome of an ID scan, handed to the ID-scan processor and returned in the result Intent.
 */
public class ZoomIDScanResult implements Serializable {
    private final ZoomIDScanStatus status;
    private final ZoomIDType idType;
    private final ZoomIDScanMetrics metrics;

    public ZoomIDScanResult(ZoomIDScanStatus status, ZoomIDType idType, ZoomIDScanMetrics metrics) {
        this.status = status;
        this.idType = idType;
        this.metrics = metrics;
    }

    public ZoomIDScanStatus getZoomIDScanStatus() {
        return status;
    }

    public ZoomIDType getZoomIDType() {
        return idType;
    }

    public ZoomIDScanMetrics getIDScanMetrics() {
        return metrics;
    }
}
