/*
 * Removes the session's results fragment, if there is one, using a commit that tolerates state
 * loss, then clears the activity's reference to it. Nothing happens while the activity is
 * finishing, and FragmentTask skips the whole step when the given fragment is null.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class RemoveResultsTask extends FragmentTask {
    private ZoomSessionActivityImpl owner;

    public RemoveResultsTask(ZoomSessionActivityImpl impl, Fragment fragment) {
        super(fragment);
        owner = impl;
    }

    @Override
    public final void execute() {
        if (!owner.isFinishing()) {
            FragmentTransaction beginTransaction = owner.getFragmentManager().beginTransaction();
            if (!(ZoomSessionActivityImpl.getResultsFragment(owner) == null || owner.isFinishing())) {
                beginTransaction.remove(ZoomSessionActivityImpl.getResultsFragment(owner)).commitAllowingStateLoss();
            }
            ZoomSessionActivityImpl.clearResultsFragment(owner);
        }
    }
}
