/*
 * Hides the ID scan layout and camera container, then dismisses the activity's current results
 * fragment, if there is one, with a FinishSessionTask as the follow-up.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

public final class HideIdScanViewsTask implements Runnable {
    public final ZoomSessionActivityImpl.IdScanCallback callback;

    public HideIdScanViewsTask(ZoomSessionActivityImpl.IdScanCallback idScanCallback) {
        this.callback = idScanCallback;
    }

    @Override
    public final void run() {
        this.callback.activity.idScanLayout.setVisibility(View.INVISIBLE);
        this.callback.activity.cameraContainer.setVisibility(View.INVISIBLE);
        // The views are hidden even when no results fragment exists; only the dismissal is
        // skipped.
        if (ZoomSessionActivityImpl.getResultsFragment(this.callback.activity) != null) {
            ZoomSessionActivityImpl.getResultsFragment(this.callback.activity).dismiss(true, new FinishSessionTask(this));
        }
    }
}
