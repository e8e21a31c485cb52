/*
 * Static helpers for turning dp into pixels by the system display density, picking a bitmap decode
 * sample size, rotating bitmaps, converting NV21 camera frames to ARGB bitmaps, wrapping byte
 * arrays as ScanImage lists and logging errors under the ZoomSDK tag.
 */
package com.jalvolia.zoom.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.util.ArrayList;

/**
 * Pixel density and image helpers.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(float dp) {
        // E.g. 16 dp at density 2.0 gives 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The largest power of two that keeps the decoded image at least as large as the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles while both halves divided by the factor still reach the request: 4000x3000 asked
        // for 1000x750 passes at 1 and 2, fails at 4, and returns 4, decoding to 1000x750.
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the result; at 90 or 270 degrees the new bitmap has width and height
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Converts a camera preview frame in NV21 (a Y plane, then interleaved V and U at half resolution).
     */
    public static Bitmap yuvToBitmap(byte[] nv21, int width, int height) {
        // nv21 must hold the width*height Y plane followed by the chroma rows; each pair of pixel
        // rows shares one chroma row, hence row >> 1.
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            int uvRow = width * height + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max((nv21[row * width + col] & 0xFF) - 16, 0);
                // col & ~1 rounds down to even, so both pixels of a pair read the same V byte and
                // the U byte after it.
                int v = (nv21[uvRow + (col & ~1)] & 0xFF) - 128;
                int u = (nv21[uvRow + (col & ~1) + 1] & 0xFF) - 128;
                // BT.601 limited-range coefficients; clamp keeps each channel in 0..255, e.g. Y
                // 235 with V 255 gives about 457 red, clamped to 255.
                int r = clamp((int) (1.164f * y + 1.596f * v));
                int g = clamp((int) (1.164f * y - 0.813f * v - 0.391f * u));
                int b = clamp((int) (1.164f * y + 2.018f * u));
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int channel) {
        return Math.min(Math.max(channel, 0), 255);
    }

    public static ArrayList<ScanImage> toImageList(byte[][] images) {
        ArrayList<ScanImage> list = new ArrayList<>();
        for (byte[] image : images) {
            list.add(new ScanImage(image));
        }
        return list;
    }

    public static void logError(String message) {
        Log.e("ZoomSDK", String.valueOf(message));
    }
}
