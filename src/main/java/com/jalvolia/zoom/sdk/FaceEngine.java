package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the native face-liveness engine, which no registry serves and which would outgrow all its
 * callers. It takes camera frames while started and reports to the face-scan screen: ready at the first
 * frame, then a completed scan made of the frames it got. It makes no liveness decision of its own.
 */
public class FaceEngine {
    /** Frames that make one scan. */
    static final int FRAMES_PER_SCAN = 10;
    /** Id of the current session, made anew by {@link #initialize()}. */
    public static String sessionId;
    private static FaceEngine current;

    private final ZoomSessionActivityImpl activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Frame> frames = new ArrayList<>();
    private boolean started = false;
    private boolean readyReported = false;

    private FaceEngine(ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    public static void initialize() {
        sessionId = UUID.randomUUID().toString();
    }

    public static synchronized FaceEngine create(ZoomSessionActivityImpl activity) {
        current = new FaceEngine(activity);
        return current;
    }

    /** Drops the engine and the frames it holds. */
    public static synchronized void release() {
        if (current != null) {
            current.stop();
            current.reset(true);
            current = null;
        }
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** Starts a new scan; {@code clearSession} also drops the last completed scan. */
    public synchronized void reset(boolean clearSession) {
        frames.clear();
        readyReported = false;
        if (clearSession) {
            SessionConfig.reset();
        }
    }

    /** A camera preview frame, NV21. */
    public void processFrame(Frame frame) {
        final ArrayList<Frame> scan;
        synchronized (this) {
            if (!started) {
                return;
            }
            final ZoomFragment screen = activity.currentZoomFragment();
            if (screen == null || !screen.isAdded()) {
                return;
            }
            if (!readyReported) {
                readyReported = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        screen.onFaceEngineReady();
                    }
                });
            }
            frames.add(new Frame(frame.data.clone(), frame.width, frame.height));
            if (frames.size() < FRAMES_PER_SCAN) {
                return;
            }
            started = false;
            scan = new ArrayList<>(frames);
            frames.clear();
        }
        SessionConfig.recordScan(scan);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                ZoomFragment screen = activity.currentZoomFragment();
                if (screen != null) {
                    screen.onFaceScanCompleted(new ZoomFaceBiometricMetrics());
                }
            }
        });
    }

    /** One camera frame. */
    public static class Frame {
        public final byte[] data;
        public final int width;
        public final int height;

        public Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
