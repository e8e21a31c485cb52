package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * A step that concerns a fragment; it runs only while there is one.
 */
public abstract class FragmentTask implements Runnable {
    protected final Fragment fragment;

    public FragmentTask(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment != null) {
            execute();
        }
    }

    public abstract void execute();
}
