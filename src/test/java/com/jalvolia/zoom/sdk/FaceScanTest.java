/*
 * Drives face scans through the session from the ready screen and checks what the face-map
 * processor receives and what each of its answers leads to: results screen, retry screen, lockout,
 * finish. Each session comes from BehindLicenceCheck, which queues background work until settle
 * runs it. The processor field records every result and callback in order, so a retry that scans
 * again adds a second entry. Failed attempts are kept in the "zoom.sdk.settings" preferences,
 * which persist across the sessions started within one test.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The face scan's outcome and the face-map processor's answers. */
@RunWith(RobolectricTestRunner.class)
public class FaceScanTest {
    /**
     * Every result handed to the face-map processor, in arrival order; index 1 is the result after
     * a retry or lockout.
     */
    final List<ZoomSessionResult> received = new ArrayList<>();
    final List<ZoomFaceMapResultCallback> callbacks = new ArrayList<>();
    /**
     * Answers nothing itself; each test picks a stored callback and calls succeed, retry, cancel
     * or the upload methods on it.
     */
    final ZoomFaceMapProcessor processor = (result, callback) -> {
        received.add(result);
        callbacks.add(callback);
    };
    ZoomSessionActivity session;

    @Before
    public void setUp() {
        // Camera permission is granted, so the session starts the camera preview and frames can be
        // fed.
        BehindLicenceCheck.resetDevice(true);
    }

    /** From the ready screen through a scan of camera frames to the face-map processor. */
    private ZoomFaceMapResultCallback scanFace() throws Exception {
        session = BehindLicenceCheck.start(processor, null);
        BehindLicenceCheck.pressReady(session);
        BehindLicenceCheck.feedFrames(session, FaceEngine.FRAMES_PER_SCAN);
        BehindLicenceCheck.settle();
        // The last callback, not the first, so a helper call after a retry would still return the
        // newest one.
        return callbacks.get(callbacks.size() - 1);
    }

    private ResultsFragment results() {
        return ZoomSessionActivityImpl.getResultsFragment(session);
    }

    @Test
    public void completedScanHandsTheFaceMapToTheProcessor() throws Exception {
        scanFace();

        ZoomSessionResult result = received.get(0);
        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, result.getStatus());
        JSONObject faceMap = new JSONObject(new String(result.getFaceMetrics().getFaceMap(), "UTF-8"));
        // One frame entry in the face map per frame fed, FRAMES_PER_SCAN of them.
        assertEquals(FaceEngine.FRAMES_PER_SCAN, faceMap.getJSONArray("frames").length());
        assertEquals(FaceEngine.FRAMES_PER_SCAN, result.getFaceMetrics().getFaceImages().size());
        assertTrue(results().isResumed());
        assertFalse(session.isFinishing());
    }

    @Test
    public void withoutAuditTrailTheFaceMapCarriesNoImages() throws Exception {
        // Set before the scan starts; with the audit trail disabled the face map still has content
        // but the image list is null.
        TrailSettings.auditTrailType = TrailSettings.AuditTrailType.DISABLED;
        scanFace();

        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, received.get(0).getStatus());
        assertTrue(received.get(0).getFaceMetrics().getFaceMap().length > 0);
        assertNull(received.get(0).getFaceMetrics().getFaceImages());
    }

    @Test
    public void unsuccessfulScanCountsAFailedAttempt() throws Exception {
        // The fade style is what leaves backgroundCover at alpha 1.0 for the assertion below.
        ZoomSDK.customization.exitAnimationStyle = ZoomExitAnimationStyle.FADE_TO_BACKGROUND;
        session = BehindLicenceCheck.start(processor, null);
        BehindLicenceCheck.pressReady(session);
        BehindLicenceCheck.settle();

        // Reports a failed scan directly rather than feeding frames, which would yield a completed
        // scan.
        session.onFaceScanComplete(false, new ZoomFaceBiometricMetrics());
        BehindLicenceCheck.settle();

        assertEquals(ZoomSessionStatus.SESSION_UNSUCCESSFUL, BehindLicenceCheck.endStatus(session));
        assertEquals(ZoomSessionStatus.SESSION_UNSUCCESSFUL, received.get(0).getStatus());
        // Exactly one failure is stored after one unsuccessful session.
        assertEquals(1, session.getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE).getInt("failedAttempts", 0));
        assertEquals(1.0f, session.backgroundCover.getAlpha(), 0.0f);
        assertEquals("the camera keeps its frame after the fade", session.outerContainer.getWidth(), session.cameraContainer.getWidth());
    }

    @Test
    public void repeatedFailuresReachTheLockout() throws Exception {
        // MAX_FAILED_ATTEMPTS - 1 failures, each in a fresh session, stay just under the lockout;
        // the counter lives in preferences, so it carries from one session to the next.
        for (int i = 1; i < LockoutManager.MAX_FAILED_ATTEMPTS; i++) {
            session = BehindLicenceCheck.start(processor, null);
            BehindLicenceCheck.pressReady(session);
            session.onFaceScanComplete(false, new ZoomFaceBiometricMetrics());
            assertEquals(ZoomSessionStatus.SESSION_UNSUCCESSFUL, BehindLicenceCheck.endStatus(session));
        }
        // The fade style is set only for the last, locking failure, so an alpha of 0 shows that no
        // exit animation played even though one was configured.
        ZoomSDK.customization.exitAnimationStyle = ZoomExitAnimationStyle.FADE_TO_BACKGROUND;
        session = BehindLicenceCheck.start(processor, null);
        BehindLicenceCheck.pressReady(session);
        session.onFaceScanComplete(false, new ZoomFaceBiometricMetrics());
        BehindLicenceCheck.settle();
        assertEquals(ZoomSessionStatus.SESSION_UNSUCCESSFUL, BehindLicenceCheck.endStatus(session));
        assertEquals("the locking failure plays no exit animation", 0.0f, session.backgroundCover.getAlpha(), 0.0f);

        ZoomSessionActivity.faceMapProcessor = processor;
        // A fresh activity run through its whole lifecycle, with no scan, ends at once as
        // LOCKED_OUT.
        ZoomSessionActivity lockedOut = Robolectric.buildActivity(ZoomSessionActivity.class).setup().get();
        assertEquals(ZoomSessionStatus.LOCKED_OUT, BehindLicenceCheck.endStatus(lockedOut));
    }

    @Test
    public void retryOfALockedOutDeviceEndsTheSession() throws Exception {
        ZoomFaceMapResultCallback callback = scanFace();
        // The device reaches the lockout after a completed scan, while the processor still holds
        // an open callback.
        for (int i = 0; i < LockoutManager.MAX_FAILED_ATTEMPTS; i++) {
            LockoutManager.registerFailedAttempt(session);
        }

        callback.retry();
        BehindLicenceCheck.settle();

        assertEquals(ZoomSessionStatus.LOCKED_OUT, BehindLicenceCheck.endStatus(session));
        assertEquals(ZoomSessionStatus.LOCKED_OUT, received.get(1).getStatus());
        assertNull("no retry screen after the lockout", session.getFragmentManager().findFragmentByTag("RetryZoom"));
        // The test expects the stored counter to read 0 once the lockout has ended the session.
        assertEquals("no failure counted after the lockout", 0, session.getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE).getInt("failedAttempts", 0));
    }

    @Test
    public void uploadProgressAndMessageReachTheResultsScreen() throws Exception {
        ZoomFaceMapResultCallback callback = scanFace();

        // A progress of 0.5 shows as 50 on the progress bar, so the bar's scale is 0 to 100.
        callback.uploadProgress(0.5f);
        callback.uploadMessageOverride("Checking liveness");
        // The callback's updates are posted to the main thread, so the looper must run before the
        // screen shows them.
        shadowOf(Looper.getMainLooper()).idle();

        // The results screen is read by position: child 0 is the message text, child 1 the
        // progress bar.
        LinearLayout screen = (LinearLayout) results().getView();
        assertEquals("Checking liveness", ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(50, ((ProgressBar) screen.getChildAt(1)).getProgress());
    }

    @Test
    public void retryShowsTheRetryScreenWhoseActionScansAgain() throws Exception {
        ZoomFaceMapResultCallback callback = scanFace();

        callback.retry();
        BehindLicenceCheck.settle();
        RetryWarningFragment retry = (RetryWarningFragment) session.getFragmentManager().findFragmentByTag("RetryZoom");
        assertTrue(retry.isResumed());
        // The results screen is removed once the retry screen is shown.
        assertNull(results());

        retry.readyScreenLayout.getButton().performClick();
        BehindLicenceCheck.settle();
        assertTrue(session.currentZoomFragment().isResumed());
        BehindLicenceCheck.feedFrames(session, FaceEngine.FRAMES_PER_SCAN);
        BehindLicenceCheck.settle();
        // The scan after the retry adds a second result, so the list now holds two.
        assertEquals(2, received.size());
        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, received.get(1).getStatus());
    }

    @Test
    public void retryWithoutRetryScreenGoesStraightBackToTheScan() throws Exception {
        ZoomSDK.customization.enableRetryScreen = false;
        ZoomFaceMapResultCallback callback = scanFace();

        callback.retry();
        BehindLicenceCheck.settle();

        assertNull(session.getFragmentManager().findFragmentByTag("RetryZoom"));
        // Without the retry screen, the fragment on top after a retry is a ReasonDialogFragment,
        // already resumed.
        assertTrue(session.currentZoomFragment() instanceof ReasonDialogFragment);
        assertTrue(session.currentZoomFragment().isResumed());
    }

    @Test
    public void succeedWithoutIdScanFinishesTheSession() throws Exception {
        // The session was started with no ID-scan processor, so succeed ends it rather than moving
        // on to an ID scan.
        scanFace().succeed();
        BehindLicenceCheck.settle();

        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void cancelFinishesWithTheSessionsStatus() throws Exception {
        // No settle is needed; the session is finishing right after cancel, with the status the
        // scan itself reached.
        scanFace().cancel();

        assertEquals(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, BehindLicenceCheck.endStatus(session));
    }
}
