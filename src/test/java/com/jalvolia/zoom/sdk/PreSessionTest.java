/*
 * Exercises the pre-enroll screen that comes before the face scan. It covers the ready button, a
 * dismissed version warning, the camera permission request and its grant, deny or back-press
 * outcomes, and every way the user can leave the ready screen. Each session is built by start,
 * which resets the device with or without the camera permission and hands in a processor that only
 * records results. Assertions read the end status through BehindLicenceCheck, the fragments by
 * tag, and the shadowed main looper after it idles.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen before the face scan: camera permission, starting, and the ways to leave it. */
@RunWith(RobolectricTestRunner.class)
public class PreSessionTest {
    /**
     * Every result the processor is handed, in arrival order; denyingTheCameraEndsTheSession reads
     * the first one.
     */
    final List<ZoomSessionResult> received = new ArrayList<>();
    /**
     * The callback is never called; the processor only records the result.
     */
    final ZoomFaceMapProcessor processor = (result, callback) -> received.add(result);

    private ZoomSessionActivity start(boolean cameraGranted) throws Exception {
        // The device is reset before every start, so a test can start several sessions in a row
        // with the camera state it asks for.
        BehindLicenceCheck.resetDevice(cameraGranted);
        return BehindLicenceCheck.start(processor, null);
    }

    private static PreEnrollFragment preEnroll(ZoomSessionActivity session) {
        return (PreEnrollFragment) session.getFragmentManager().findFragmentByTag("PRE_ENROLL");
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyScreenStartsTheFaceScan() throws Exception {
        ZoomSessionActivity session = start(true);
        // The header matches the ready-header string only when the camera is granted; with it
        // denied the button asks for the permission instead.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zoom_ready_header), preEnroll(session).readyScreenLayout.getHeader().getText().toString());

        preEnroll(session).readyScreenLayout.getButton().performClick();
        // The click posts the switch to the face-scan fragment, which only happens once the looper
        // idles.
        idle();

        assertTrue(session.getFragmentManager().findFragmentByTag("Zoom").isResumed());
        // The capture engine exists and the phase has left PRE_SESSION only after the scan has
        // really begun.
        assertTrue(session.captureEngine != null && SessionConfig.currentPhase() != SessionPhase.PRE_SESSION);
    }

    @Test
    public void versionWarningGoesOnToTheFaceScanWhenDismissed() throws Exception {
        ZoomSessionActivity session = start(true);
        // commitNow puts the version warning into signupContainer at once, replacing the
        // pre-enroll fragment there.
        session.getFragmentManager().beginTransaction().replace(R.id.signupContainer, new VersionWarningFragment(), "VersionWarningZoom").commitNow();

        ((ReadyScreenLayout) session.getFragmentManager().findFragmentByTag("VersionWarningZoom").getView()).getButton().performClick();
        BehindLicenceCheck.settle();

        assertTrue(session.getFragmentManager().findFragmentByTag("Zoom").isResumed());
        // Dismissing the warning removes its fragment, so the tag no longer resolves.
        assertEquals(null, session.getFragmentManager().findFragmentByTag("VersionWarningZoom"));
    }

    @Test
    public void grantingTheCameraStartsThePreviewAndTheReadyScreen() throws Exception {
        ZoomSessionActivity session = start(false);
        // No camera manager exists until the permission is granted.
        assertEquals(null, ZoomSessionActivityImpl.getCameraManager(session));
        preEnroll(session).readyScreenLayout.getButton().performClick();
        // With the camera denied, the ready button requests the CAMERA permission instead of
        // starting the scan.
        assertEquals(Manifest.permission.CAMERA, shadowOf(session).getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted on the shadow application first, so checks made while the
        // result is handled already see it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        session.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertNotNull(ZoomSessionActivityImpl.getCameraManager(session));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zoom_ready_header), preEnroll(session).readyScreenLayout.getHeader().getText().toString());
    }

    @Test
    public void denyingTheCameraEndsTheSession() throws Exception {
        ZoomSessionActivity session = start(false);
        preEnroll(session).readyScreenLayout.getButton().performClick();

        session.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, BehindLicenceCheck.endStatus(session));
        // The processor gets the same status the session ended with, as the first and only
        // recorded result.
        assertEquals(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, received.get(0).getStatus());
    }

    @Test
    public void backWhileTheCameraIsAskedForDeniesIt() throws Exception {
        ZoomSessionActivity session = start(false);
        preEnroll(session).readyScreenLayout.getButton().performClick();

        // Pressing back while the permission request is pending ends the session as a denial, not
        // as a hardware-button cancel.
        session.onBackPressed();

        assertEquals(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, BehindLicenceCheck.endStatus(session));
    }

    @Test
    public void leavingTheReadyScreen() throws Exception {
        // Four fresh sessions, each left a different way: back button, the clickable subtext, the
        // cancel button and the pre-enroll timeout.
        ZoomSessionActivity session = start(true);
        session.onBackPressed();
        assertEquals(ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON, BehindLicenceCheck.endStatus(session));

        session = start(true);
        preEnroll(session).readyScreenLayout.getSubtext().performClick();
        assertEquals(ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, BehindLicenceCheck.endStatus(session));

        session = start(true);
        clickCancelButton(preEnroll(session).getView());
        assertEquals(ZoomSessionStatus.USER_CANCELLED, BehindLicenceCheck.endStatus(session));

        session = start(true);
        // The timeout length comes from sessionTimerCustomization, so the clock is moved by that
        // many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ZoomSDK.customization.sessionTimerCustomization.preEnrollmentScreenNoInteractionTimeout));
        assertEquals(ZoomSessionStatus.TIMEOUT, BehindLicenceCheck.endStatus(session));
    }

    /** The cancel button is the screen's image at its top corner. */
    static void clickCancelButton(View screen) {
        // The cast requires the screen's root view to be a ViewGroup; a plain View throws
        // ClassCastException.
        ViewGroup root = (ViewGroup) screen;
        // Takes the last child, so the cancel button has to be the last view added to the root.
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    @Test
    public void cancelButtonInItsCustomLocation() throws Exception {
        // The reset comes first and the customization is set afterwards, before start, so the
        // session is built with the custom location.
        BehindLicenceCheck.resetDevice(true);
        ZoomSDK.customization.cancelButtonCustomization.buttonLocation = ZoomCancelButtonCustomization.ButtonLocation.CUSTOM;
        ZoomSDK.customization.cancelButtonCustomization.customLocation = new Rect(10, 10, 40, 40);
        ZoomSessionActivity session = BehindLicenceCheck.start(processor, null);
        View cancel = session.customLocationBackButton;
        assertEquals(View.VISIBLE, cancel.getVisibility());

        long now = SystemClock.uptimeMillis();
        // Coordinates (5, 5) are in the view's own frame; a DOWN then an UP at the same point is
        // delivered as a click.
        cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals(ZoomSessionStatus.USER_CANCELLED, BehindLicenceCheck.endStatus(session));
    }
}
