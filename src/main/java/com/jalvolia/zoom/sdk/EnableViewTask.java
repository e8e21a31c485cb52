/*
 * Sets the view it was built with back to enabled each time it runs; the view must not be null.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

public final class EnableViewTask implements Runnable {
    private View view;

    public EnableViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
