/*
 * Returns the activity to the ID capture screen for a retry. Once the ID scan count reaches 5 it
 * ends the session instead. Otherwise it sets the document type, side and instruction text from
 * the previous result and the requested retry mode, fades the camera interface in and starts the
 * camera. Two delayed tasks follow: ResetButtonsTask re-enables the controls and
 * RemoveFragmentTask drops the results fragment.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ShowIdScanInstructionsTask implements Runnable {
    public final IdScanRequestTask requestTask;

    public ShowIdScanInstructionsTask(IdScanRequestTask idScanRequestTask) {
        this.requestTask = idScanRequestTask;
    }

    @Override
    public final void run() {
        // For example, a count of 5 finishes with the current session and ID scan statuses, while
        // a count of 4 allows another capture.
        if (ZoomSessionActivityImpl.getIdScanCount(this.requestTask.callback.activity) >= 5) {
            this.requestTask.callback.activity.finishSession(this.requestTask.callback.activity.sessionResult.getStatus(), this.requestTask.callback.activity.idScanResult.getZoomIDScanStatus());
            return;
        }
        ZoomSessionActivityImpl.restartNoInteractionTimer(this.requestTask.callback.activity);
        this.requestTask.callback.activity.isRetry = true;
        this.requestTask.callback.activity.retryMode = this.requestTask.retryMode;
        // A passport is always captured on its front side; every other ID type is treated as an ID
        // card.
        if (this.requestTask.callback.activity.idScanResult.getZoomIDType() == ZoomIDType.PASSPORT) {
            this.requestTask.callback.activity.idType = ZoomIDType.PASSPORT;
            this.requestTask.callback.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
            this.requestTask.callback.activity.cameraSide = ZoomSessionActivityImpl.IdSide.FRONT;
        } else {
            this.requestTask.callback.activity.idType = ZoomIDType.ID_CARD;
            // Only BACK selects the back side; any other retry mode falls through to the front.
            if (this.requestTask.retryMode == ZoomIDScanRetryMode.BACK) {
                this.requestTask.callback.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
                this.requestTask.callback.activity.cameraSide = ZoomSessionActivityImpl.IdSide.BACK;
            } else {
                this.requestTask.callback.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
                this.requestTask.callback.activity.cameraSide = ZoomSessionActivityImpl.IdSide.FRONT;
            }
        }
        this.requestTask.callback.activity.captureFrameView.setIDType(this.requestTask.callback.activity.idType);
        // The transition view is made fully opaque and then fades out over 300 ms after a 500 ms
        // delay, finishing at 800 ms. That is the delay ResetButtonsTask is posted with below.
        this.requestTask.callback.activity.idScanCameraTransitionView.setAlpha(1.0f);
        this.requestTask.callback.activity.idScanCameraTransitionView.animate().alpha(0.0f).setDuration(300L).setStartDelay(500L).setInterpolator(new DecelerateInterpolator());
        this.requestTask.callback.activity.idScanLayout.animate().alpha(1.0f).setDuration(500L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator());
        this.requestTask.callback.activity.idScanTypeLayout.setVisibility(View.INVISIBLE);
        this.requestTask.callback.activity.idScanCameraLayout.setVisibility(View.VISIBLE);
        this.requestTask.callback.activity.idScanInterfaceLayout.setVisibility(View.VISIBLE);
        ZoomSessionActivityImpl.applyReviewMode(this.requestTask.callback.activity, false);
        ZoomSessionActivityImpl.getCameraManager(this.requestTask.callback.activity).start();
        // Re-enable the controls first, then drop the results fragment once the transition is done
        Handler handler = new Handler();
        handler.postDelayed(new ResetButtonsTask(this), 800L);
        // The results fragment is captured here at post time, and the 1000 ms delay keeps it in
        // place until after the 800 ms transition and button reset.
        handler.postDelayed(new RemoveFragmentTask(this, ZoomSessionActivityImpl.getResultsFragment(this.requestTask.callback.activity)), 1000L);
    }
}
