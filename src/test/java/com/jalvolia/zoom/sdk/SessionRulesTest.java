/*
 * Checks two image helpers in DensityUtils: the decode sample size picked for a requested size,
 * and the conversion of an NV21 camera frame into a Bitmap.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Test
    public void inSampleSizeKeepsTheImageAtLeastAsLargeAsAsked() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // Worked cases for a 4000x3000 source: 800x600 gives 4 because 4000/4=1000 and 3000/4=750
        // both stay at least as large as asked, while 8 would drop the width to 500; 1000x1500
        // gives 2 because 3000/2=1500 still meets the height.
        assertEquals(1, DensityUtils.calculateInSampleSize(options, 4000, 3000));
        assertEquals(2, DensityUtils.calculateInSampleSize(options, 2000, 1500));
        assertEquals(4, DensityUtils.calculateInSampleSize(options, 800, 600));
        assertEquals(2, DensityUtils.calculateInSampleSize(options, 1000, 1500));
    }

    @Test
    public void nv21FrameBecomesABitmapOfItsSize() {
        int width = 4;
        int height = 2;
        // NV21 stores a full luma plane of width*height bytes, then interleaved chroma of half
        // that size: 8+4=12 bytes here.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) {
            // Luma 255 on row 0 and 16 on row 1, with neutral chroma of 128, should give a white
            // top row and a black bottom row.
            nv21[i] = (byte) (i < width ? 255 : 16);
        }
        for (int i = width * height; i < nv21.length; i += 2) {
            nv21[i] = (byte) 128;
            nv21[i + 1] = (byte) 128;
        }
        Bitmap bitmap = DensityUtils.yuvToBitmap(nv21, width, height);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(1, 0));
        assertEquals(Color.BLACK, bitmap.getPixel(2, 1));
    }
}
