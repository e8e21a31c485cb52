package com.jalvolia.zoom.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an ID scan produced: its id, the images of both sides and the payload for the host's server.
 */
public class ZoomIDScanMetrics implements Serializable {
    private String scanId;
    private ArrayList<ScanImage> frontImages = new ArrayList<>();
    private ArrayList<ScanImage> backImages = new ArrayList<>();
    private byte[] payload;

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public ArrayList<ScanImage> getFrontImages() {
        return frontImages;
    }

    public void setFrontImages(ArrayList<ScanImage> frontImages) {
        this.frontImages = frontImages;
    }

    public ArrayList<ScanImage> getBackImages() {
        return backImages;
    }

    public void setBackImages(ArrayList<ScanImage> backImages) {
        this.backImages = backImages;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
