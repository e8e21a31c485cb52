/*
 * Checks the result models and the ID frame geometry. The first test puts a session result and an
 * ID-scan result into an Intent, round-trips the Intent through a Parcel, and reads every field
 * back. The second lays out the ID capture frame view at a fixed size and checks the frame
 * rectangle for each ID type.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomModelTest {

    @Test
    public void resultsSurviveTheResultIntent() {
        ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        metrics.setFaceMap(new byte[]{1, 2, 3});
        ArrayList<ScanImage> images = new ArrayList<>();
        images.add(new ScanImage(new byte[]{9}));
        metrics.setFaceImages(images);
        ZoomSessionResult result = new ZoomSessionResult(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, metrics);
        result.setAttemptCount(2);
        result.setSessionId("s-1");
        ZoomIDScanMetrics idMetrics = new ZoomIDScanMetrics();
        idMetrics.setFrontImages(images);
        Intent intent = new Intent().putExtra("zoomsdk.signup.sessionResult", result)
                .putExtra("zoomsdk.signup.idScanResult", new ZoomIDScanResult(ZoomIDScanStatus.SUCCESS, ZoomIDType.PASSPORT, idMetrics));

        // Writing the Intent to a Parcel and reading it back forces the Serializable extras
        // through real serialization, so the getters below prove that the nested metrics and
        // images survive it.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is reset to 0, or createFromParcel would start reading after the
        // written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        ZoomSessionResult back = (ZoomSessionResult) received.getSerializableExtra("zoomsdk.signup.sessionResult");
        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, back.getStatus());
        assertEquals(2, back.getAttemptCount());
        assertEquals("s-1", back.getSessionId());
        assertArrayEquals(new byte[]{1, 2, 3}, back.getFaceMetrics().getFaceMap());
        assertArrayEquals(new byte[]{9}, back.getFaceMetrics().getFaceImages().get(0).getBytes());
        ZoomIDScanResult idBack = (ZoomIDScanResult) received.getSerializableExtra("zoomsdk.signup.idScanResult");
        assertEquals(ZoomIDType.PASSPORT, idBack.getZoomIDType());
        assertArrayEquals(new byte[]{9}, idBack.getIDScanMetrics().getFrontImages().get(0).getBytes());
    }

    @Test
    public void frameRectFollowsTheIdType() {
        IdCaptureFrameView view = new IdCaptureFrameView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // A 1000x1200 layout: the frame is inset 50 on each side, so it is 900 wide and centred at
        // y=600.
        view.layout(0, 0, 1000, 1200);
        view.setIDType(ZoomIDType.ID_CARD);
        RectF card = view.getFrameRect();
        // An ID card uses a 1.59 ratio, so its height is 900/1.59 ≈ 566, spread evenly above and
        // below y=600.
        assertEquals(new RectF(50, 600 - 450 / 1.59f, 950, 600 + 450 / 1.59f), card);
        view.setIDType(ZoomIDType.PASSPORT);
        RectF passport = view.getFrameRect();
        // A passport uses 1.42 instead: its height is 900/1.42 ≈ 633.8, with the same centre.
        assertEquals(900 / 1.42f, passport.height(), 0.01f);
        assertEquals(600f, passport.centerY(), 0.01f);
    }
}
