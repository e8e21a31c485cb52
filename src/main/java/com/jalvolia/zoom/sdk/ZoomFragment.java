/*
 * Builds the face-scan screen in code rather than from a layout, taking colours, fonts and sizes
 * from ZoomSDK.customization when the view is created. onResume hands control to the hosting
 * ZoomSessionActivityImpl: it starts the capture engine and arms a no-interaction timer on the
 * main-thread handler. The engine's callbacks, onFaceEngineReady and onFaceScanCompleted, forward
 * to the session, and every path that ends the scan clears that timer. The host activity must be a
 * ZoomSessionActivityImpl, because session() casts getActivity() to it.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The face-scan screen: the oval to frame the face in over the camera preview, a feedback line and a cancel
 * button. It starts the face engine and reports ready, complete, timeout and landscape to the session.
 */
public class ZoomFragment extends Fragment {
    /**
     * Bound to the main looper, so the timeout runs on the UI thread and onFaceMapReady can be
     * called from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checks for a null session because the fragment may already be detached when the timer fires.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public final void run() {
            ZoomSessionActivityImpl session = session();
            if (session != null) {
                session.onSessionTimeout();
            }
        }
    };
    private RelativeLayout root;
    private TextView feedback;

    /**
     * Null once the fragment is detached; the callbacks check for that before using it.
     */
    private ZoomSessionActivityImpl session() {
        return (ZoomSessionActivityImpl) getActivity();
    }

    /** The feedback shown before the engine is ready when no reason is handed in. */
    protected int defaultFeedback() {
        return R.string.zoom_feedback_frame_your_face;
    }

    private String initialFeedback() {
        // A "reason" argument replaces the default prompt, for example when the scan is shown
        // again after a retry.
        String reason = getArguments() == null ? null : getArguments().getString("reason");
        return reason != null ? reason : getString(defaultFeedback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new RelativeLayout(getActivity());
        ZoomOvalCustomization oval = ZoomSDK.customization.ovalCustomization;
        GradientDrawable ovalShape = new GradientDrawable();
        ovalShape.setShape(GradientDrawable.OVAL);
        // The stroke width is in dp and is turned into px here, so a width of 2 on a density-3
        // screen gives a 6 px outline.
        ovalShape.setStroke((int) DensityUtils.dpToPx(oval.strokeWidth), oval.strokeColor);
        View ovalView = new View(getActivity());
        ovalView.setBackground(ovalShape);
        RelativeLayout.LayoutParams ovalParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 40 dp at the sides and twice that above and below, so the oval is taller than it is
        // wide.
        int inset = (int) DensityUtils.dpToPx(40);
        ovalParams.setMargins(inset, inset * 2, inset, inset * 2);
        root.addView(ovalView, ovalParams);

        feedback = new TextView(getActivity());
        feedback.setText(initialFeedback());
        feedback.setGravity(Gravity.CENTER);
        feedback.setTypeface(FontSettings.subtextFont);
        feedback.setTextColor(ZoomSDK.customization.guidanceCustomization.buttonTextNormalColor);
        feedback.setBackgroundColor(ZoomSDK.customization.guidanceCustomization.buttonBackgroundNormalColor);
        RelativeLayout.LayoutParams feedbackParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = ZoomSDK.customization.feedbackCustomization.topMargin;
        // -1 means automatic and gives half the inset, 20 dp; on a density-2 screen that is 40 px.
        feedbackParams.topMargin = topMargin == -1 ? inset / 2 : topMargin;
        root.addView(feedback, feedbackParams);

        addCancelButton(root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the view first means a second tap cannot call cancelSession again.
                view.setEnabled(false);
                session().cancelSession(false);
            }
        });
        return root;
    }

    /** Adds the cancel button at the customization's top corner, unless it is disabled or placed by the session. */
    static void addCancelButton(RelativeLayout root, View.OnClickListener onCancel) {
        ZoomCancelButtonCustomization.ButtonLocation location = ZoomSDK.customization.cancelButtonCustomization.buttonLocation;
        // No button is added for these locations; any other location gets the built-in button.
        if (location == ZoomCancelButtonCustomization.ButtonLocation.DISABLED || location == ZoomCancelButtonCustomization.ButtonLocation.CUSTOM) {
            return;
        }
        ImageView cancel = new ImageView(root.getContext());
        cancel.setImageResource(ColorUtils.cancelButtonImage());
        int size = (int) DensityUtils.dpToPx(40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // TOP_RIGHT aligns to the end edge, and any other location aligns to the start edge, so
        // the button follows right-to-left layouts.
        params.addRule(location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        cancel.setOnClickListener(onCancel);
        root.addView(cancel, params);
    }

    /** The scan starts: the engine takes frames, lighting mode and the no-interaction timer begin. */
    @Override
    public void onResume() {
        super.onResume();
        ZoomSessionActivityImpl session = session();
        // Landscape ends the check here, before the engine or the timer start.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            session.onLandscapeModeDetected();
            return;
        }
        // Without an engine the session reports an internal error and no timer is armed.
        if (session.captureEngine == null) {
            session.onInternalError();
            return;
        }
        session.phoenixState = ZoomSessionActivityImpl.PhoenixProcessingState.ZOOM_SESSION_STARTED;
        session.captureEngine.start();
        session.enableLightingMode();
        // Any pending timeout is cleared before a new one is posted, so a second onResume never
        // leaves two timers running.
        handler.removeCallbacks(timeout);
        // The 1000L makes the product a long; a timeout of 60 s gives 60000 ms.
        handler.postDelayed(timeout, SessionConfig.noInteractionTimeoutSeconds() * 1000L);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    /** The face engine sees the first frames. */
    public void onFaceEngineReady() {
        // feedback is null until onCreateView has run.
        if (feedback != null) {
            feedback.setText(R.string.zoom_feedback_hold_still);
        }
        ZoomSessionActivityImpl session = session();
        if (session != null) {
            session.onZoomReady();
        }
    }

    /** The face engine completed a scan. */
    public void onFaceScanCompleted(ZoomFaceBiometricMetrics metrics) {
        // The timer is cleared before the result goes to the session, so a late timeout cannot
        // follow a completed scan.
        handler.removeCallbacks(timeout);
        ZoomSessionActivityImpl session = session();
        if (session != null) {
            session.onFaceScanComplete(true, metrics);
        }
    }

    public void onUserCancel() {
        handler.removeCallbacks(timeout);
    }

    public void onContextSwitch() {
        handler.removeCallbacks(timeout);
    }

    public void setInterfaceVisible(boolean visible) {
        if (root != null) {
            root.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The scan is over: timer and brightness animation stop. Safe off the main thread. */
    public void cleanup() {
        handler.removeCallbacks(timeout);
        // The activity is read once and captured, so the posted task still has it if the fragment
        // detaches before the task runs.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ((ZoomSessionActivityImpl) activity).stopBrightnessAnimation();
                    ((ZoomSessionActivityImpl) activity).phoenixState = ZoomSessionActivityImpl.PhoenixProcessingState.NOT_STARTED;
                    SessionConfig.endZoomSession(false);
                }
            });
        }
    }

    /** The face map is built; this screen gives way to the results. Safe off the main thread. */
    public void onFaceMapReady() {
        // The visibility change is posted to the main-thread handler because views may only be
        // changed on the UI thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                setInterfaceVisible(false);
            }
        });
    }
}
