/*
 * Serializable holder for the face scan's output, with every field null until its setter runs. The
 * getters and setters hand back and keep the very arrays and lists they are given, with no copy,
 * so a caller that changes a returned list or array changes this object too.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a face scan produced: the face map and, with the audit trail, its templates and images.
 */
public class ZoomFaceBiometricMetrics implements Serializable {
    private byte[] faceMap;
    private byte[][] templates;
    private byte[][] imageBytes;
    private ArrayList<ScanImage> faceImages;
    /**
     * One inner list for each group of scan images, kept apart from the flat faceImages list.
     */
    private ArrayList<ArrayList<ScanImage>> imageSets;

    public byte[] getFaceMap() {
        return faceMap;
    }

    public void setFaceMap(byte[] faceMap) {
        this.faceMap = faceMap;
    }

    public byte[][] getTemplates() {
        return templates;
    }

    public void setTemplates(byte[][] templates) {
        this.templates = templates;
    }

    public byte[][] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[][] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public ArrayList<ScanImage> getFaceImages() {
        return faceImages;
    }

    public void setFaceImages(ArrayList<ScanImage> faceImages) {
        this.faceImages = faceImages;
    }

    public ArrayList<ArrayList<ScanImage>> getImageSets() {
        return imageSets;
    }

    public void setImageSets(ArrayList<ArrayList<ScanImage>> imageSets) {
        this.imageSets = imageSets;
    }
}
