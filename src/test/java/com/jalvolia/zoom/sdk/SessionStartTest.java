/*
 * Starts ZoomSessionActivity the way a host app does: a static processor is set, the activity is
 * built with a session-token extra, and the result Intent is read back. startSession prints the
 * result code and status for each start. The first start has a processor and the second has none,
 * because the session clears the static processor.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's start of a session, as README's start command runs it: a processor is handed in, the activity
 * is started, and the host reads the result Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStartTest {

    private static Activity startSession() {
        // Only the server session token is supplied; with this intent alone the session ends
        // itself during setup.
        Intent intent = new Intent().putExtra("zoom.serverSessionToken", "host-session-token");
        // setup() runs the activity through create, start and resume, so the session has already
        // finished when get() returns.
        Activity session = Robolectric.buildActivity(ZoomSessionActivity.class, intent).setup().get();
        Intent result = shadowOf(session).getResultIntent();
        // The result Intent may be null when no result was set, hence the null checks before
        // printing.
        ZoomSessionResult sessionResult = result == null ? null : (ZoomSessionResult) result.getSerializableExtra("zoomsdk.signup.sessionResult");
        System.out.println("Host: result code " + shadowOf(session).getResultCode()
                + ", session status " + (sessionResult == null ? "none" : sessionResult.getStatus()));
        return session;
    }

    @Test
    public void hostStartsTheSessionAndReadsItsResult() {
        final List<ZoomSessionResult> received = new ArrayList<>();
        // Static, so it has to be assigned before the activity is built.
        ZoomSessionActivity.faceMapProcessor = new ZoomFaceMapProcessor() {
            @Override
            public void processZoomSessionResultWhileZoomWaits(ZoomSessionResult result, ZoomFaceMapResultCallback callback) {
                System.out.println("Processor received: status " + result.getStatus());
                received.add(result);
            }
        };
        Activity session = startSession();

        assertTrue(session.isFinishing());
        // The layout was inflated before the session ended, so the container view is still found.
        assertNotNull(session.findViewById(R.id.outerContainer));
        assertEquals(Activity.RESULT_OK, shadowOf(session).getResultCode());
        ZoomSessionResult result = (ZoomSessionResult) shadowOf(session).getResultIntent().getSerializableExtra("zoomsdk.signup.sessionResult");
        // With only a token, both the result Intent and the processor report
        // UNKNOWN_INTERNAL_ERROR.
        assertEquals(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, result.getStatus());
        assertEquals(1, received.size());
        assertEquals(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, received.get(0).getStatus());
        // The session clears the static processor, which is why the second start below runs
        // without one.
        assertNull(ZoomSessionActivity.faceMapProcessor);

        Activity withoutProcessor = startSession();
        assertTrue(withoutProcessor.isFinishing());
        // With no processor, the session finishes with RESULT_CANCELED instead of RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(withoutProcessor).getResultCode());
    }
}
