/*
 * Checks that a picture the camera takes reaches the capture callback with its bytes unchanged and
 * the back camera's orientation as its rotation. JpegCamera replaces Robolectric's camera so that
 * takePicture answers at once through the JPEG callback with the bytes in the static picture
 * field, which other tests in the package also set.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraControllerTest.JpegCamera.class)
public class CameraControllerTest {
    /**
     * A short fixed array that the test compares back byte for byte; its contents matter only as a
     * known value.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /** Robolectric's camera, handing out a picture's bytes. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static, so a value set by one test stays for the next; the test below sets it back to
         * JPEG before it relies on it.
         */
        static byte[] picture = JPEG;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A copy goes to the callback, so a callback that changes its array cannot change the
            // picture later tests get.
            jpeg.onPictureTaken(picture.clone(), camera);
        }
    }

    @Test
    public void pictureBytesAndRotationReachTheCallback() throws CameraException {
        JpegCamera.picture = JPEG;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registers camera 0 as a back camera with orientation 90; the rotation asserted below is
        // this orientation passed through.
        ShadowCamera.addCameraInfo(0, back);
        ZoomSessionActivity activity = Robolectric.buildActivity(ZoomSessionActivity.class).get();
        CameraController camera = CameraController.create(new RelativeLayout(activity), activity, true);
        final Object[] taken = new Object[2];

        camera.takePicture(new CameraController.CaptureCallback() {
            @Override
            public void onPictureTaken(byte[] jpegBytes, int rotation) {
                taken[0] = jpegBytes;
                taken[1] = rotation;
            }
        });

        assertArrayEquals(JPEG, (byte[]) taken[0]);
        // 90 here is the orientation given to camera 0 above, so a change there must change this
        // expectation.
        assertEquals(90, taken[1]);
    }
}
