/*
 * Fragment task that replaces the owner's fragment container with its results fragment under the
 * tag "Results" and adds this to the "zoom" back stack.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

public final class ShowResultsTask extends FragmentTask {
    private ZoomSessionActivityImpl owner;

    public ShowResultsTask(ZoomSessionActivityImpl impl, Fragment fragment) {
        super(fragment);
        owner = impl;
    }

    @Override
    public final void execute() {
        owner.getFragmentManager().beginTransaction().replace(ZoomSessionActivityImpl.getFragmentContainerId(owner), ZoomSessionActivityImpl.getResultsFragment(owner), "Results").addToBackStack("zoom").commit();
    }
}
