package com.jalvolia.zoom.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * A session behind the licence check. Robolectric runs onCreate, which ends at ZoomSDK.getStatus (it never answers
 * INITIALIZED); this undoes that end on the instance, hands the processors in again and runs the impl's own code
 * that follows the check. The SDK's status is left alone.
 */
final class BehindLicenceCheck {
    /** The session's AsyncTasks, run by {@link #settle()}. */
    private static final List<Runnable> BACKGROUND = new ArrayList<>();
    /** The lifecycle of the session started last. */
    static ActivityController<ZoomSessionActivity> controller;

    private BehindLicenceCheck() {
    }

    /** Fresh settings and a front and a back camera; call before customizing and starting. */
    static void resetDevice(boolean cameraGranted) {
        BACKGROUND.clear();
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND::add);
        ZoomSDK.customization = new ZoomCustomization();
        ZoomSDK.customization.frameCustomization.sizeRatio = 0.9f;
        ZoomSDK.darkModeCustomization = new ZoomCustomization();
        ZoomSDK.lightingMode = false;
        TrailSettings.auditTrailType = TrailSettings.AuditTrailType.HEIGHT_640;
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    static ZoomSessionActivity start(ZoomFaceMapProcessor faceMapProcessor, ZoomIDScanProcessor idScanProcessor) throws Exception {
        // onCreate's end at the check goes to processors that drop it
        ZoomSessionActivity.faceMapProcessor = (result, callback) -> { };
        ZoomSessionActivity.idScanProcessor = idScanProcessor == null ? null : (result, callback) -> { };
        controller = Robolectric.buildActivity(ZoomSessionActivity.class).create();
        ZoomSessionActivity session = controller.get();

        shadowOf(session).resetIsFinishing();
        session.setResult(Activity.RESULT_CANCELED, null);
        ReflectionHelpers.setField(session, "finished", false);
        ReflectionHelpers.setField(session, "resultDelivered", false);
        ReflectionHelpers.setField(session, "faceMapResultSent", false);
        ReflectionHelpers.setField(session, "idScanResultSent", false);
        ZoomSessionActivity.faceMapProcessor = faceMapProcessor;
        ZoomSessionActivity.idScanProcessor = idScanProcessor;

        // the assignments of onCreate after the check that no method holds
        session.brandingLogoBottom = session.findViewById(R.id.brandingLogoBottom);
        session.overlayBackground = session.findViewById(R.id.overlayBackgroundView);
        session.outerContainer.setBackground(new GradientDrawable());
        session.captureEngine = FaceEngine.create(session);
        CameraController.initialize(session);
        if (idScanProcessor != null) {
            session.setupIdScanUi();
        }
        new ConfigureEngineTask().run(); // the engine settings onCreate queues
        if (session.getCameraPermissionStatus() == ZoomBaseActivity.PermissionStatus.GRANTED) {
            call(session, "startCameraPreview");
        }
        call(session, "showInitialScreen");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    /** The user is ready on the pre-session screen: the face-scan screen comes up. */
    static void pressReady(ZoomSessionActivity session) {
        PreEnrollFragment preEnroll = (PreEnrollFragment) session.getFragmentManager().findFragmentByTag("PRE_ENROLL");
        preEnroll.readyScreenLayout.getButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A session whose face scan the face-map processor accepts with the given next step, on to the ID scan. */
    static ZoomSessionActivity enterIdScan(ZoomIDScanProcessor idScanProcessor, ZoomIDScanNextStep step) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        CameraControllerTest.JpegCamera.picture = jpeg.toByteArray();
        List<ZoomFaceMapResultCallback> faceMapCallbacks = new ArrayList<>();
        ZoomSessionActivity session = start((result, callback) -> faceMapCallbacks.add(callback), idScanProcessor);
        pressReady(session);
        feedFrames(session, FaceEngine.FRAMES_PER_SCAN);
        settle();
        faceMapCallbacks.get(0).succeed(step);
        settle();
        return session;
    }

    /** A tap on a view, then what it sets off. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** Takes a picture of the side in the frame, with preview frames before it, and accepts it. */
    static void captureSide(ZoomSessionActivity session) {
        feedFrames(session, 6);
        touch(session.takePictureButton);
        touch(session.acceptPictureButton);
    }

    /** Camera frames as Robolectric's camera delivers them to the controller, then what they set off. */
    static void feedFrames(ZoomSessionActivity session, int count) {
        Camera camera = ReflectionHelpers.getField(ZoomSessionActivityImpl.getCameraManager(session), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int i = 0; i < count; i++) {
            ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two seconds of the session: the queued background work runs, then what it posts, delayed or not. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            while (!BACKGROUND.isEmpty()) {
                BACKGROUND.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The status the session ended with, from its result Intent. */
    static ZoomSessionStatus endStatus(ZoomSessionActivity session) {
        if (!session.isFinishing()) {
            return null;
        }
        return ((ZoomSessionResult) shadowOf(session).getResultIntent().getSerializableExtra("zoomsdk.signup.sessionResult")).getStatus();
    }

    /** The ID-scan status the session ended with, from its result Intent. */
    static ZoomIDScanStatus idScanEndStatus(ZoomSessionActivity session) {
        ZoomIDScanResult result = (ZoomIDScanResult) shadowOf(session).getResultIntent().getSerializableExtra("zoomsdk.signup.idScanResult");
        return session.isFinishing() ? result.getZoomIDScanStatus() : null;
    }

    static Object call(ZoomSessionActivity session, String privateMethod) throws Exception {
        Method method = ZoomSessionActivityImpl.class.getDeclaredMethod(privateMethod);
        method.setAccessible(true);
        return method.invoke(session);
    }
}
