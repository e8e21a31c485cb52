/*
 * Checks how an ID scan that is already under way ends: the processor's succeed, retry and cancel
 * answers, the cancel button, the no-interaction timeout, a pause of the activity and a camera
 * error. Each test starts from setUp, which scans a face and goes straight to ID-card capture.
 * scanIdCard captures the front and then the back, after which the processor holds the newest
 * callback. Results and callbacks accumulate in the list fields, and setUp does not clear them.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The ID-scan processor's answers, and what else ends an ID scan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraControllerTest.JpegCamera.class)
public class IdScanEndingsTest {
    final List<ZoomIDScanResult> received = new ArrayList<>();
    final List<ZoomIDScanResultCallback> callbacks = new ArrayList<>();
    ZoomSessionActivity session;

    @Before
    public void setUp() throws Exception {
        BehindLicenceCheck.resetDevice(true);
        // SELECT_ID_CARD skips the type selection, so capture starts at the card's front.
        session = BehindLicenceCheck.enterIdScan((result, callback) -> {
            received.add(result);
            callbacks.add(callback);
        }, ZoomIDScanNextStep.SELECT_ID_CARD);
    }

    /** Both sides of the ID card go to the processor; its answer follows. */
    private ZoomIDScanResultCallback scanIdCard() {
        // Front first, then back; the second capture is what hands both sides to the processor.
        BehindLicenceCheck.captureSide(session);
        BehindLicenceCheck.captureSide(session);
        return callbacks.get(callbacks.size() - 1);
    }

    @Test
    public void succeedHidesTheIdScanAndFinishes() {
        scanIdCard().succeed();
        BehindLicenceCheck.settle();

        assertEquals(View.INVISIBLE, session.idScanLayout.getVisibility());
        assertEquals(ZoomIDScanStatus.SUCCESS, BehindLicenceCheck.idScanEndStatus(session));
        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void retryOfTheBackKeepsTheFront() {
        Camera camera = ReflectionHelpers.getField(ZoomSessionActivityImpl.getCameraManager(session), "camera");
        // The session's camera is given torch support before the flash button is tapped; without
        // it the button has no torch to switch on.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        BehindLicenceCheck.touch(session.flashButton);
        scanIdCard().retry(ZoomIDScanRetryMode.BACK, "The back is blurred");
        BehindLicenceCheck.settle();
        // After the retry, this tap is expected to leave the torch on, with the active torch image
        // on the button.
        BehindLicenceCheck.touch(session.flashButton);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(ZoomSDK.customization.idScanCustomization.activeTorchButtonImage, shadowOf(session.flashButton.getDrawable()).getCreatedFromResId());
        ZoomIDScanResult first = received.get(0);

        assertEquals(ZoomSessionActivityImpl.IdSide.BACK, session.cameraSide);
        assertEquals(session.getString(R.string.zoom_idscan_capture_id_card_back_instruction_message), session.captureInstructionsText.getText().toString());
        assertTrue(session.takePictureButton.isEnabled());
        BehindLicenceCheck.captureSide(session);

        // The result after the retry holds the front from the first scan, the same images byte for
        // byte, plus three new back images.
        ZoomIDScanMetrics retried = received.get(1).getIDScanMetrics();
        assertEquals(3, first.getIDScanMetrics().getFrontImages().size());
        assertEquals(3, retried.getFrontImages().size());
        assertArrayEquals(first.getIDScanMetrics().getFrontImages().get(0).getBytes(), retried.getFrontImages().get(0).getBytes());
        assertEquals(3, retried.getBackImages().size());
    }

    @Test
    public void retryOfTheFrontStartsAtTheFrontAndKeepsTheBack() {
        scanIdCard().retry(ZoomIDScanRetryMode.FRONT);
        BehindLicenceCheck.settle();
        assertEquals(ZoomSessionActivityImpl.IdSide.FRONT, session.cameraSide);

        BehindLicenceCheck.captureSide(session);

        assertEquals(3, received.get(0).getIDScanMetrics().getBackImages().size());
        assertEquals(3, received.get(1).getIDScanMetrics().getBackImages().size());
        assertEquals(3, received.get(1).getIDScanMetrics().getFrontImages().size());
    }

    @Test
    public void retriesPastTheLimitFinishTheSession() {
        ZoomIDScanResultCallback callback = scanIdCard();
        // Marks four ID scans as already made, so the next retry goes past the limit and finishes
        // the session instead.
        ZoomSessionActivityImpl.setIdScanCount(session, 4);

        callback.retry(ZoomIDScanRetryMode.FRONT_AND_BACK);
        BehindLicenceCheck.settle();

        assertTrue(session.isFinishing());
    }

    @Test
    public void cancelFinishes() {
        scanIdCard().cancel();

        assertTrue(session.isFinishing());
    }

    @Test
    public void cancelButtonTimeoutContextSwitchAndCameraErrorEndTheIdScan() throws Exception {
        BehindLicenceCheck.touch(session.idScanCancelButton);
        assertEquals(ZoomIDScanStatus.USER_CANCELED, BehindLicenceCheck.idScanEndStatus(session));
        assertEquals(ZoomIDScanStatus.USER_CANCELED, received.get(0).getZoomIDScanStatus());

        // Reruns setUp for a fresh session for each ending; the received list keeps growing, so
        // only the first part reads it.
        setUp();
        // Idles the main thread for the configured no-interaction timeout, in seconds, with no
        // input, which ends the scan as TIMED_OUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ZoomSDK.customization.sessionTimerCustomization.idScanNoInteractionTimeout));
        assertEquals(ZoomIDScanStatus.TIMED_OUT, BehindLicenceCheck.idScanEndStatus(session));

        setUp();
        // Pausing the activity during the ID scan ends it as CONTEXT_SWITCH.
        BehindLicenceCheck.controller.pause();
        assertEquals(ZoomIDScanStatus.CONTEXT_SWITCH, BehindLicenceCheck.idScanEndStatus(session));

        setUp();
        // Reads the framework Camera's stored error callback and calls it as the camera would on a
        // server-died error.
        Camera camera = ReflectionHelpers.getField(ZoomSessionActivityImpl.getCameraManager(session), "camera");
        ((Camera.ErrorCallback) ReflectionHelpers.getField(camera, "mErrorCallback")).onError(Camera.CAMERA_ERROR_SERVER_DIED, camera);
        assertEquals(ZoomIDScanStatus.CAMERA_ERROR, BehindLicenceCheck.idScanEndStatus(session));
    }
}
