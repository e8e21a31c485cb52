/*
 * Drives a face-scan session under Robolectric until the scan is under way, then ends it from
 * outside the scan and checks the end status. The outside causes are pausing the activity or
 * losing window focus, a landscape qualifier, the camera's error callback, and idling the main
 * looper through the no-interaction timeout. Every test starts from setUp's device reset with the
 * camera granted. The last two tests read the static lighting-mode flag and the current phase once
 * the looper has settled.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What ends a face scan from outside, and lighting mode. */
@RunWith(RobolectricTestRunner.class)
public class InterruptionsTest {
    /**
     * Reassigned by every startScan call, so a test that starts two scans keeps only the second.
     */
    ZoomSessionActivity session;

    @Before
    public void setUp() {
        // Runs before each test; passing true grants the camera, as PreSessionTest's
        // start(cameraGranted) shows.
        BehindLicenceCheck.resetDevice(true);
    }

    /** The face-scan screen is up and the engine has seen the user (the session is ready). */
    private void startScan(int frames) throws Exception {
        session = BehindLicenceCheck.start((result, callback) -> { }, null);
        // The ready button is pressed before any frames are fed, so feedFrames acts on a running
        // face scan; with frames of 0 the scan is started but has been fed no frames.
        BehindLicenceCheck.pressReady(session);
        BehindLicenceCheck.feedFrames(session, frames);
    }

    @Test
    public void leavingTheAppIsAContextSwitch() throws Exception {
        startScan(1);
        // One fed frame is enough for isReady to hold, so the pause below lands on a ready
        // session.
        assertTrue(ZoomSessionActivityImpl.isReady(session));
        BehindLicenceCheck.controller.pause();
        // settle runs the work the pause posts; the end status is read only after it has run.
        BehindLicenceCheck.settle();
        assertEquals(ZoomSessionStatus.CONTEXT_SWITCH, BehindLicenceCheck.endStatus(session));

        // The second scan gets no frames, so its focus loss ends a session that was never fed a
        // frame.
        startScan(0);
        session.onWindowFocusChanged(false);
        assertEquals(ZoomSessionStatus.CONTEXT_SWITCH, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void landscapeIsNotAllowed() throws Exception {
        // The qualifier applies to activities started afterwards, so it has to be set before
        // startScan.
        RuntimeEnvironment.setQualifiers("+land");
        startScan(0);

        assertEquals(ZoomSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void cameraErrorEndsTheSession() throws Exception {
        startScan(0);
        // The camera and its error callback sit in non-public fields and are reached by
        // reflection; calling the stored callback with CAMERA_ERROR_SERVER_DIED makes the session
        // see that camera error.
        Camera camera = ReflectionHelpers.getField(ZoomSessionActivityImpl.getCameraManager(session), "camera");

        ((Camera.ErrorCallback) ReflectionHelpers.getField(camera, "mErrorCallback")).onError(Camera.CAMERA_ERROR_SERVER_DIED, camera);

        assertEquals(ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void faceScanTimesOut() throws Exception {
        startScan(1);

        // The clock advances by exactly the configured no-interaction timeout, which is enough for
        // the TIMEOUT end to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SessionConfig.noInteractionTimeoutSeconds()));

        assertEquals(ZoomSessionStatus.TIMEOUT, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void lightingModeBrightensTheScreenAndFrame() throws Exception {
        // Set before startScan so the flag is already in place when the scan starts.
        ZoomSDK.customization.animateBrightnessEnabled = true;
        startScan(0);
        BehindLicenceCheck.settle();

        assertTrue(ZoomSDK.lightingMode);
        assertEquals(SessionPhase.ZOOM_CLOSE, SessionConfig.currentPhase());
        assertEquals(0.8f, session.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Color.WHITE, ((ColorDrawable) session.overlayBackground.getBackground()).getColor());
    }

    @Test
    public void noLightingModeUnlessEnabled() throws Exception {
        startScan(0);
        BehindLicenceCheck.settle();

        // With animateBrightnessEnabled not set here, the flag stays false and the phase stays
        // IDLE instead of reaching ZOOM_CLOSE.
        assertEquals(false, ZoomSDK.lightingMode);
        assertEquals(SessionPhase.IDLE, SessionConfig.currentPhase());
    }
}
