/*
 * Delayed cleanup posted by RetryDecisionTask 1000 ms after the retry decision; it removes the
 * activity's results fragment, then clears it.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

public final class RemoveRetryFragmentTask extends FragmentTask {
    private RetryDecisionTask decisionTask;

    public RemoveRetryFragmentTask(RetryDecisionTask retryDecisionTask, Fragment fragment) {
        super(fragment);
        this.decisionTask = retryDecisionTask;
    }

    @Override
    public final void execute() {
        // Skips the transaction if the activity is finishing by the time the post fires.
        if (this.decisionTask.callbackTask.callback.activity.isFinishing()) {
            return;
        }
        // The removal reads the results fragment before clearResultsFragment runs on the next
        // line, so these two calls must stay in this order.
        this.decisionTask.callbackTask.callback.activity.getFragmentManager().beginTransaction().remove(ZoomSessionActivityImpl.getResultsFragment(this.decisionTask.callbackTask.callback.activity)).commitAllowingStateLoss();
        ZoomSessionActivityImpl.clearResultsFragment(this.decisionTask.callbackTask.callback.activity);
    }
}
