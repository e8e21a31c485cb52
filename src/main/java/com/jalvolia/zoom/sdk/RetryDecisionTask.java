/*
 * Decides what follows a failed attempt once the results fragment is dismissed. A lockout ends the
 * session at once. Otherwise, depending on the customization flags, it adds a retry warning
 * fragment, or it resets the session and starts a reason dialog as the Zoom fragment. Either way
 * it then posts RemoveRetryFragmentTask to drop the old results fragment one second later.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;

public final class RetryDecisionTask implements Runnable {
    public final RetryCallbackTask callbackTask;

    public RetryDecisionTask(RetryCallbackTask retryCallbackTask) {
        this.callbackTask = retryCallbackTask;
    }

    @Override
    public final void run() {
        if (this.callbackTask.callback.activity.isFinishing()) {
            return;
        }
        // Lockout is checked before any UI work, and this early return also skips the delayed
        // fragment removal.
        if (LockoutManager.isLockedOut(this.callbackTask.callback.activity)) {
            ZoomSessionActivityImpl.exitSession(this.callbackTask.callback.activity, ZoomSessionStatus.LOCKED_OUT);
            return;
        }
        // Either show the retry screen or go straight back to the Zoom screen
        if (ZoomSDK.customization.enableRetryScreen || ZoomSDK.customization.enableIdScanRetryScreen) {
            // A failed attempt is registered only on this branch.
            LockoutManager.registerFailedAttempt(this.callbackTask.callback.activity);
            RetryWarningFragment retryWarningFragment = new RetryWarningFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("RetryWarningFlag", false);
            bundle.putBoolean("zoomTimeout", false);
            retryWarningFragment.setArguments(bundle);
            ZoomSessionActivityImpl.setIdScanFragment(this.callbackTask.callback.activity, retryWarningFragment);
            // The fragment is stored on the activity before it is added under the tag RetryZoom,
            // so the getter here returns the new instance.
            this.callbackTask.callback.activity.getFragmentManager().beginTransaction().add(ZoomSessionActivityImpl.getFragmentContainerId(this.callbackTask.callback.activity), ZoomSessionActivityImpl.getIdScanFragment(this.callbackTask.callback.activity), "RetryZoom").commit();
        } else {
            ZoomSessionActivityImpl.clearReady(this.callbackTask.callback.activity);
            SessionConfig.reset();
            ReasonDialogFragment reasonDialogFragment = new ReasonDialogFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("reason", null);
            reasonDialogFragment.setArguments(bundle2);
            ZoomSessionActivityImpl.setZoomFragment(this.callbackTask.callback.activity, reasonDialogFragment);
            ZoomSessionActivityImpl.startZoomFragment(this.callbackTask.callback.activity);
        }
        Handler handler = new Handler();
        // The results fragment is read now, at post time, and handed to the task that runs 1000 ms
        // later.
        handler.postDelayed(new RemoveRetryFragmentTask(this, ZoomSessionActivityImpl.getResultsFragment(this.callbackTask.callback.activity)), 1000L);
    }
}
