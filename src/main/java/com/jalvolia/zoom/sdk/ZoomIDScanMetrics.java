package com.jalvolia.zoom.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an ID scan produced: its id, the images of both sides and the payload for the host's server.
 * It keeps its own lists of images, so a later scan that starts from them leaves this result as it was.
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
        return new ArrayList<>(frontImages);
    }

    public void setFrontImages(ArrayList<ScanImage> frontImages) {
        this.frontImages = new ArrayList<>(frontImages);
    }

    public ArrayList<ScanImage> getBackImages() {
        return new ArrayList<>(backImages);
    }

    public void setBackImages(ArrayList<ScanImage> backImages) {
        this.backImages = new ArrayList<>(backImages);
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
