/*
 * Builds a layout holding a ready screen and a cancel button, and marks the session as pre-session
 * started. It shows the ready screen when the PERMISSIONS_STATUS argument says granted, and the
 * permission screen otherwise. The ready screen starts a no-interaction timeout that leaves before
 * the session begins. The ready button, the subtext and onDestroy each remove that timeout so it
 * cannot fire later. The hosting activity must be a ZoomSessionActivityImpl, because session()
 * casts to it.
 */
package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The screen before the face scan: the ready screen, or first the camera-permission screen.
 */
public class PreEnrollFragment extends Fragment {
    public ReadyScreenLayout readyScreenLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted only by showReadyScreen; it passes true to exitBeforeSession, where the cancel button
     * passes false.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public final void run() {
            session().exitBeforeSession(true);
        }
    };

    private ZoomSessionActivityImpl session() {
        return (ZoomSessionActivityImpl) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        readyScreenLayout = new ReadyScreenLayout(getActivity());
        readyScreenLayout.applyGuidanceCustomization();
        root.addView(readyScreenLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ZoomFragment.addCancelButton(root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled view gets no more clicks, so repeated taps cannot call
                // exitBeforeSession again.
                view.setEnabled(false);
                session().exitBeforeSession(false);
            }
        });
        session().phoenixState = ZoomSessionActivityImpl.PhoenixProcessingState.PRE_SESSION_STARTED;
        // Compared by ordinal, so the caller must store PermissionStatus.ordinal() under this key,
        // and arguments must be set.
        int permissionStatus = getArguments().getInt("PERMISSIONS_STATUS");
        if (permissionStatus == ZoomBaseActivity.PermissionStatus.GRANTED.ordinal()) {
            showReadyScreen();
        } else {
            // DENIED means the user was asked before, which changes what the permission button
            // does.
            showCameraPermissionScreen(permissionStatus == ZoomBaseActivity.PermissionStatus.DENIED.ordinal());
        }
        return root;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    private void showReadyScreen() {
        readyScreenLayout.getHeader().setText(R.string.zoom_ready_header);
        readyScreenLayout.getImage().setImageResource(ZoomSDK.customization.guidanceCustomization.retryScreenIdealZoomImage);
        readyScreenLayout.getSubtext().setText(R.string.zoom_ready_cancel_subtext);
        readyScreenLayout.getSubtext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(timeout);
                session().cancelViaReadyScreenSubtext();
            }
        });
        readyScreenLayout.getButton().setText(R.string.zoom_action_im_ready);
        readyScreenLayout.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before anything else so a second tap cannot start the session twice.
                view.setEnabled(false);
                handler.removeCallbacks(timeout);
                ZoomSessionActivityImpl session = session();
                // The state goes back to NOT_STARTED and the pre-session ends before the session
                // is told to start.
                session.phoenixState = ZoomSessionActivityImpl.PhoenixProcessingState.NOT_STARTED;
                SessionConfig.endPreSession(false);
                session.onReadyToStartSession();
            }
        });
        // Removing first means a second call, for example after the permission is granted, still
        // leaves only one timeout pending.
        handler.removeCallbacks(timeout);
        // The setting is in seconds: a value of 60 becomes 60000 ms.
        handler.postDelayed(timeout, ZoomSDK.customization.sessionTimerCustomization.preEnrollmentScreenNoInteractionTimeout * 1000L);
    }

    /** Asks for the camera; once refused for good, the session ends. */
    private void showCameraPermissionScreen(final boolean askedBefore) {
        readyScreenLayout.getHeader().setText(R.string.zoom_camera_permission_header);
        readyScreenLayout.getImage().setImageResource(ZoomSDK.customization.guidanceCustomization.cameraPermissionsScreenImage);
        readyScreenLayout.getSubtext().setText(R.string.zoom_camera_permission_message);
        readyScreenLayout.getButton().setText(R.string.zoom_action_enable_camera);
        readyScreenLayout.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZoomSessionActivityImpl session = session();
                // If the user was asked before and there is no rationale to show, Android treats
                // the refusal as permanent, so the session is told permission was denied instead
                // of asking again.
                if (askedBefore && !session.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    session.onCameraPermissionDenied();
                } else {
                    session.requestCameraPermission();
                }
            }
        });
    }

    /**
     * Replaces the permission screen's texts, image and button action with the ready screen's, and
     * starts its timeout.
     */
    public void onCameraPermissionGranted() {
        showReadyScreen();
    }

    /** The lighting animation is over: the screen takes the customization again. */
    public void onAnimationFinished() {
        readyScreenLayout.applyGuidanceCustomization();
    }
}
