package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Runs one camera (android.hardware.Camera) for a session screen: its preview, frames, pictures, torch and focus.
 */
public final class CameraController {
    /** Receives a JPEG taken by {@link #takePicture} and the clockwise degrees that turn it upright. */
    public interface CaptureCallback {
        void onPictureTaken(byte[] jpegBytes, int rotation);
    }

    /** Largest preview the SDK asks for: long side. */
    private static final int MAX_PREVIEW_LONG_SIDE = 1280;
    /** Largest preview the SDK asks for: short side. */
    private static final int MAX_PREVIEW_SHORT_SIDE = 720;
    /** Half the side of a tap-to-focus area in camera coordinates (-1000..1000): 10% of the view. */
    private static final int FOCUS_AREA_HALF_SIDE = 100;

    /** Preview size chosen last, by initialize() or by a controller opening its camera. */
    private static Camera.Size previewSize;
    /** Picture size of the camera a controller opened last. */
    private static Camera.Size pictureSize;

    private final RelativeLayout container;
    private final ZoomSessionActivityImpl activity;
    private final boolean idScanMode;
    private final int cameraId;
    private final boolean frontFacing;
    /** The sensor's CameraInfo.orientation, read once before the camera is told its display orientation. */
    private final int sensorOrientation;
    private final SurfaceView previewView;
    /** Null once released. */
    private Camera camera;
    private FaceEngine engine;
    private int previewWidth;
    private int previewHeight;
    /** The preview surface while it exists. */
    private SurfaceHolder surface;
    /** Whether the preview was asked to run, so it restarts when its surface comes back. */
    private boolean previewing;

    private CameraController(RelativeLayout container, ZoomSessionActivityImpl activity, boolean idScanMode,
                          int cameraId, Camera.CameraInfo info) {
        this.container = container;
        this.activity = activity;
        this.idScanMode = idScanMode;
        this.cameraId = cameraId;
        this.frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        this.sensorOrientation = info.orientation;
        previewView = new SurfaceView(activity);
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                Camera current = camera;
                if (current == null) {
                    return;
                }
                try {
                    current.setPreviewDisplay(holder);
                } catch (IOException exception) {
                    activity.onCameraError(exception.getMessage());
                    return;
                } catch (RuntimeException exception) {
                    activity.onCameraError(exception.getMessage());
                    return;
                }
                if (previewing) {
                    startPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                Camera current = camera;
                if (current == null) {
                    return;
                }
                try {
                    current.stopPreview();
                    current.setPreviewDisplay(null);
                } catch (IOException exception) {
                    Log.w("ZoomSDK", "Camera preview surface lost: " + exception.getMessage());
                } catch (RuntimeException exception) {
                    Log.w("ZoomSDK", "Camera preview surface lost: " + exception.getMessage());
                }
            }
        });
    }

    /** Finds the front camera and remembers the preview size it will use; needs the camera permission to read it. */
    public static void initialize(Context context) throws CameraException {
        int id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, new Camera.CameraInfo());
        if (id < 0) {
            throw new CameraException("No front-facing camera");
        }
        // Opening without the permission fails; the size is then chosen when the camera opens after the prompt
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera opened = open(id);
        try {
            choosePreviewSize(opened.getParameters());
        } catch (RuntimeException exception) {
            throw new CameraException("Cannot read the parameters of camera " + id, exception);
        } finally {
            opened.release();
        }
    }

    /** Long side over short side of the chosen preview size, 4/3 before one is chosen. */
    public static float getPreviewAspectRatio(Context context) {
        Camera.Size size = previewSize;
        if (size == null || size.width <= 0 || size.height <= 0) {
            return 4.0F / 3.0F;
        }
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    /** Picture size of the camera a controller opened last; null before any. */
    public static Camera.Size getPictureSize() {
        return pictureSize;
    }

    /** Whether some camera2 camera has a hardware level above LEGACY. */
    public static boolean supportsCamera2(Context context) throws CameraException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer level = manager.getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return true;
                }
            }
        } catch (CameraAccessException exception) {
            throw new CameraException("Cannot read the cameras: " + exception.getMessage(), exception);
        }
        return false;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /**
     * Opens the front camera (face scan) or the back one (ID scan, else the front) with its preview filling the
     * container; the ID scan's preview starts at once, the face scan's when its screens call for it.
     */
    public static CameraController create(RelativeLayout container, ZoomSessionActivityImpl activity, boolean idScanMode)
            throws CameraException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id;
        if (idScanMode) {
            id = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            if (id < 0) {
                id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
            }
        } else {
            id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
        }
        if (id < 0) {
            throw new CameraException(idScanMode ? "No camera" : "No front-facing camera");
        }
        CameraController controller = new CameraController(container, activity, idScanMode, id, info);
        controller.openCamera();
        controller.attachPreviewView();
        if (idScanMode) {
            // the ID scan's screen comes up with its camera, so its preview runs at once
            controller.startPreview();
        }
        return controller;
    }

    public void setFaceEngine(FaceEngine engine) {
        this.engine = engine;
    }

    /** (Re)installs the frame callback and starts the preview; camera failures go to the activity. */
    public void startPreview() {
        Camera current = camera;
        if (current == null) {
            return;
        }
        try {
            current.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    CameraController.this.onPreviewFrame(data);
                }
            });
            current.startPreview();
            previewing = true;
        } catch (RuntimeException exception) {
            activity.onCameraError(exception.getMessage());
        }
    }

    /** Reopens the camera if released (same camera and container), then starts the preview. */
    public void start() {
        if (camera == null) {
            try {
                openCamera();
            } catch (CameraException exception) {
                activity.onCameraError(exception.getMessage());
                return;
            }
            attachPreviewView();
        }
        startPreview();
    }

    /** Takes a JPEG; the callback gets it with the rotation that turns it upright. */
    public void takePicture(CaptureCallback callback) {
        Camera current = camera;
        if (current == null) {
            return;
        }
        int rotation = pictureRotation();
        try {
            current.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] jpegBytes, Camera cam) {
                    callback.onPictureTaken(jpegBytes, rotation);
                }
            });
        } catch (RuntimeException exception) {
            activity.onCameraError(exception.getMessage());
        }
    }

    /** Turns the torch on or off where the camera has one. */
    public void setTorchEnabled(boolean enabled) {
        Camera current = camera;
        if (current == null) {
            return;
        }
        try {
            Camera.Parameters parameters = current.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            current.setParameters(parameters);
        } catch (RuntimeException exception) {
            Log.w("ZoomSDK", "Cannot set the torch: " + exception.getMessage());
        }
    }

    /** Focuses on the area around a touch on the given view. */
    public void focusAt(MotionEvent event, View view) {
        Camera current = camera;
        int width = view.getWidth();
        int height = view.getHeight();
        if (current == null || width <= 0 || height <= 0) {
            return;
        }
        // The touch in -1000..1000 view coordinates, then turned and unmirrored back to the sensor's
        float u = event.getX() / width * 2000.0F - 1000.0F;
        float v = event.getY() / height * 2000.0F - 1000.0F;
        float x;
        float y;
        switch (previewRotation()) {
            case 90:
                x = v;
                y = -u;
                break;
            case 180:
                x = -u;
                y = -v;
                break;
            case 270:
                x = -v;
                y = u;
                break;
            default:
                x = u;
                y = v;
                break;
        }
        if (frontFacing) {
            x = -x;
        }
        int side = 2 * FOCUS_AREA_HALF_SIDE;
        int left = Math.max(-1000, Math.min(1000 - side, Math.round(x) - FOCUS_AREA_HALF_SIDE));
        int top = Math.max(-1000, Math.min(1000 - side, Math.round(y) - FOCUS_AREA_HALF_SIDE));
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(new Rect(left, top, left + side, top + side), 1000));

        Camera.Parameters parameters = current.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        current.cancelAutoFocus();
        current.setParameters(parameters);
        current.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera cam) {
                // the new focus simply stays; nothing waits for it
            }
        });
    }

    public View getPreviewView() {
        return previewView;
    }

    /** Stops and releases the camera and takes its preview out of the container; safe to repeat. */
    public void release() {
        Camera released = camera;
        camera = null;
        previewing = false;
        if (released != null) {
            try {
                released.stopPreview();
                released.setPreviewCallback(null);
                released.setErrorCallback(null);
            } catch (RuntimeException exception) {
                Log.w("ZoomSDK", "Camera release: " + exception.getMessage());
            } finally {
                released.release();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // a start() in between keeps the view
                if (camera == null && previewView.getParent() == container) {
                    container.removeView(previewView);
                }
            }
        });
    }

    /** Opens this controller's camera and sets its sizes, display orientation, error callback and surface. */
    private void openCamera() throws CameraException {
        Camera opened = open(cameraId);
        Camera.Size preview;
        try {
            Camera.Parameters parameters = opened.getParameters();
            preview = choosePreviewSize(parameters);
            parameters.setPreviewSize(preview.width, preview.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            Camera.Size picture = largest(parameters.getSupportedPictureSizes(), Integer.MAX_VALUE, Integer.MAX_VALUE);
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            opened.setParameters(parameters);
            pictureSize = picture != null ? picture : parameters.getPictureSize();
            opened.setDisplayOrientation(previewRotation());
            opened.setErrorCallback(new Camera.ErrorCallback() {
                @Override
                public void onError(int error, Camera cam) {
                    activity.onCameraError("Camera error " + error);
                }
            });
            if (surface != null) {
                opened.setPreviewDisplay(surface);
            }
        } catch (IOException exception) {
            opened.release();
            throw new CameraException("Cannot set up camera " + cameraId + ": " + exception.getMessage(), exception);
        } catch (RuntimeException exception) {
            opened.release();
            throw new CameraException("Cannot set up camera " + cameraId + ": " + exception.getMessage(), exception);
        }
        previewWidth = preview.width;
        previewHeight = preview.height;
        camera = opened;
    }

    private void attachPreviewView() {
        if (previewView.getParent() == null) {
            container.addView(previewView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /** Hands an NV21 preview frame to the face engine and, when scanning an ID, to the activity. */
    private void onPreviewFrame(byte[] data) {
        if (data == null) {
            return;
        }
        FaceEngine faceEngine = engine;
        if (faceEngine != null) {
            faceEngine.processFrame(new FaceEngine.Frame(data, previewWidth, previewHeight));
        }
        if (idScanMode) {
            activity.addRecentFrame(data, previewWidth, previewHeight);
        }
    }

    /** Clockwise degrees that turn a picture from this camera upright on the current display. */
    private int pictureRotation() {
        // Surface.ROTATION_0..ROTATION_270 are 0..3
        int displayDegrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        if (frontFacing) {
            return (sensorOrientation + displayDegrees) % 360;
        }
        return (sensorOrientation - displayDegrees + 360) % 360;
    }

    /** Clockwise degrees the preview is turned on screen (Camera.setDisplayOrientation), the front one mirrored. */
    private int previewRotation() {
        int rotation = pictureRotation();
        return frontFacing ? (360 - rotation) % 360 : rotation;
    }

    /** The first camera facing that way, its info written into info; -1 when there is none. */
    private static int findCamera(int facing, Camera.CameraInfo info) throws CameraException {
        try {
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == facing) {
                    return id;
                }
            }
        } catch (RuntimeException exception) {
            throw new CameraException("Cannot list the cameras: " + exception.getMessage(), exception);
        }
        return -1;
    }

    private static Camera open(int id) throws CameraException {
        Camera opened;
        try {
            opened = Camera.open(id);
        } catch (RuntimeException exception) {
            throw new CameraException("Cannot open camera " + id + ": " + exception.getMessage(), exception);
        }
        if (opened == null) {
            throw new CameraException("Cannot open camera " + id);
        }
        return opened;
    }

    /** Picks and remembers the largest supported preview size within 1280x720. */
    private static Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        Camera.Size size = largest(parameters.getSupportedPreviewSizes(), MAX_PREVIEW_LONG_SIDE, MAX_PREVIEW_SHORT_SIDE);
        previewSize = size != null ? size : parameters.getPreviewSize();
        return previewSize;
    }

    /** The largest size by area within the bounds (either way round), else the smallest; null for no sizes. */
    private static Camera.Size largest(List<Camera.Size> sizes, int maxLongSide, int maxShortSide) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size smallest = null;
        for (Camera.Size size : sizes) {
            long area = (long) size.width * size.height;
            if (smallest == null || area < (long) smallest.width * smallest.height) {
                smallest = size;
            }
            boolean fits = Math.max(size.width, size.height) <= maxLongSide
                    && Math.min(size.width, size.height) <= maxShortSide;
            if (fits && (best == null || area > (long) best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : smallest;
    }
}
