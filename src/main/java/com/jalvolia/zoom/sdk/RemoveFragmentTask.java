/*
 * Delayed cleanup posted by ShowIdScanInstructionsTask that removes the activity's results
 * fragment and then clears it from the activity. It reaches the activity through the instructions
 * task's request callback.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

public final class RemoveFragmentTask extends FragmentTask {
    private ShowIdScanInstructionsTask instructionsTask;

    public RemoveFragmentTask(ShowIdScanInstructionsTask showIdScanInstructionsTask, Fragment fragment) {
        super(fragment);
        this.instructionsTask = showIdScanInstructionsTask;
    }

    @Override
    public final void execute() {
        // This runs 1000 ms after posting, so the activity may already be finishing; in that case
        // no transaction is attempted.
        if (this.instructionsTask.requestTask.callback.activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets this late commit go through after the activity has saved
        // its state, where a plain commit would throw.
        this.instructionsTask.requestTask.callback.activity.getFragmentManager().beginTransaction().remove(ZoomSessionActivityImpl.getResultsFragment(this.instructionsTask.requestTask.callback.activity)).commitAllowingStateLoss();
        ZoomSessionActivityImpl.clearResultsFragment(this.instructionsTask.requestTask.callback.activity);
    }
}
