/*
 * Checks the ID scan that follows an accepted face map: the type selection screen and its styling,
 * the selections that skip it, capture with review and retake, and what the ID-scan processor
 * receives for an ID card and a passport. Each test enters through BehindLicenceCheck.enterIdScan
 * with a chosen next step, which completes a face scan first. The torch and tap-to-focus are read
 * back from Robolectric's shadow of the camera the session opened.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The ID scan after a face map: selection, capture, review, the ID-scan processor and its answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraControllerTest.JpegCamera.class)
public class IdScanTest {
    final List<ZoomIDScanResult> received = new ArrayList<>();
    final List<ZoomIDScanResultCallback> callbacks = new ArrayList<>();
    /**
     * Records each ID-scan result and callback in order; no test here answers the callbacks.
     */
    final ZoomIDScanProcessor idScanProcessor = (result, callback) -> {
        received.add(result);
        callbacks.add(callback);
    };
    ZoomSessionActivity session;

    @Before
    public void setUp() {
        BehindLicenceCheck.resetDevice(true);
    }

    /**
     * Each call builds a new session and replaces the field, so a test can enter the ID scan
     * twice.
     */
    private void enterIdScan(ZoomIDScanNextStep step) throws Exception {
        session = BehindLicenceCheck.enterIdScan(idScanProcessor, step);
    }

    @Test
    public void succeedShowsTheStyledTypeSelection() throws Exception {
        // SELECTION_SCREEN shows the type selection, styled from the ID-scan customization.
        enterIdScan(ZoomIDScanNextStep.SELECTION_SCREEN);

        assertEquals(View.VISIBLE, session.idScanLayout.getVisibility());
        assertEquals(View.VISIBLE, session.idScanTypeLayout.getVisibility());
        assertEquals(session.getString(R.string.zoom_action_select_passport), session.passportButton.getText().toString());
        assertEquals(ZoomSDK.customization.idScanCustomization.buttonTextNormalColor, session.photoIdButton.getCurrentTextColor());
        assertEquals(session.getString(R.string.zoom_idscan_type_selection_header), session.idScanSelectionHeader.getText().toString());
    }

    @Test
    public void selectedTypesGoStraightToCapture() throws Exception {
        // A preselected type hides the selection layout and shows that type's capture instructions
        // at once.
        enterIdScan(ZoomIDScanNextStep.SELECT_PASSPORT);
        assertEquals(ZoomIDType.PASSPORT, session.idType);
        assertEquals(View.GONE, session.idScanTypeLayout.getVisibility());
        assertEquals(session.getString(R.string.zoom_idscan_capture_passport_instruction_message), session.captureInstructionsText.getText().toString());

        enterIdScan(ZoomIDScanNextStep.SELECT_ID_CARD);
        assertEquals(ZoomIDType.ID_CARD, session.idType);
        assertEquals(session.getString(R.string.zoom_idscan_capture_id_card_front_instruction_message), session.captureInstructionsText.getText().toString());
    }

    @Test
    public void skipEndsTheIdScan() throws Exception {
        // SKIP ends both the ID scan and the session without any capture.
        enterIdScan(ZoomIDScanNextStep.SKIP);

        assertEquals(ZoomIDScanStatus.SKIPPED, BehindLicenceCheck.idScanEndStatus(session));
        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void idCardFrontThenBackGoToTheProcessor() throws Exception {
        enterIdScan(ZoomIDScanNextStep.SELECTION_SCREEN);
        BehindLicenceCheck.touch(session.photoIdButton);
        assertEquals(ZoomIDType.ID_CARD, session.idType);

        BehindLicenceCheck.feedFrames(session, 6);
        BehindLicenceCheck.touch(session.takePictureButton);
        // Taking a picture swaps to the review buttons with the picture shown; retake brings the
        // take button back.
        assertEquals(View.VISIBLE, session.reviewButtonsContainer.getVisibility());
        assertNotNull(session.imageView.getDrawable());
        BehindLicenceCheck.touch(session.retakePictureButton);
        assertEquals(View.VISIBLE, session.takePictureButton.getVisibility());
        BehindLicenceCheck.touch(session.takePictureButton);
        BehindLicenceCheck.touch(session.acceptPictureButton);
        assertEquals(ZoomSessionActivityImpl.IdSide.BACK, session.cameraSide);
        assertEquals(session.getString(R.string.zoom_idscan_capture_id_card_back_instruction_message), session.captureInstructionsText.getText().toString());
        // After the front alone nothing has gone to the processor; it is called only once the back
        // is accepted.
        assertEquals(0, received.size());

        BehindLicenceCheck.captureSide(session);

        ZoomIDScanResult result = received.get(0);
        assertEquals(ZoomIDScanStatus.SUCCESS, result.getZoomIDScanStatus());
        assertEquals(ZoomIDType.ID_CARD, result.getZoomIDType());
        ZoomIDScanMetrics metrics = result.getIDScanMetrics();
        assertNotNull(metrics.getScanId());
        // Three images are expected for each side of the card.
        assertEquals(3, metrics.getFrontImages().size());
        assertEquals(3, metrics.getBackImages().size());
        // The payload, read as UTF-8 text, carries the scan id.
        assertTrue(new String(metrics.getPayload(), "UTF-8").contains(metrics.getScanId()));
    }

    @Test
    public void passportIsOneSide() throws Exception {
        enterIdScan(ZoomIDScanNextStep.SELECT_PASSPORT);

        BehindLicenceCheck.captureSide(session);

        assertEquals(ZoomIDType.PASSPORT, received.get(0).getZoomIDType());
        // A passport has one side, so it is sent after a single capture with no back images.
        assertEquals(0, received.get(0).getIDScanMetrics().getBackImages().size());
    }

    @Test
    public void torchAndTapToFocus() throws Exception {
        // Opens and releases the back camera before the session starts, so its parameters support
        // the torch when the session opens it.
        Camera back = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        shadowOf(back.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        back.release();
        enterIdScan(ZoomIDScanNextStep.SELECT_PASSPORT);
        Camera camera = ReflectionHelpers.getField(ZoomSessionActivityImpl.getCameraManager(session), "camera");

        session.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(ZoomSDK.customization.idScanCustomization.activeTorchButtonImage, shadowOf(session.flashButton.getDrawable()).getCreatedFromResId());

        // Lays the container out at 400 by 600, so the touch at 200, 400 falls inside it and asks
        // the camera to focus.
        session.idScanCameraContainer.layout(0, 0, 400, 600);
        long now = SystemClock.uptimeMillis();
        session.idScanCameraContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }
}
