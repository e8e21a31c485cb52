/*
 * Holds one scan image as JPEG bytes, either given directly or produced by compressing a Bitmap,
 * and can be serialized along with whatever holds it.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * One image of a scan, kept as JPEG bytes.
 */
public class ScanImage implements Serializable {
    private final byte[] bytes;

    public ScanImage(byte[] jpegBytes) {
        this.bytes = jpegBytes;
    }

    public static ScanImage fromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 on the 0–100 scale is the same setting SessionConfig uses when it encodes
        // scan frames.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return new ScanImage(out.toByteArray());
    }

    public byte[] getBytes() {
        return bytes;
    }
}
