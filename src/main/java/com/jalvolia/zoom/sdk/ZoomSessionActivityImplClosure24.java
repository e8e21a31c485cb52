package com.jalvolia.zoom.sdk;

import android.view.View;

public final class ZoomSessionActivityImplClosure24 implements Runnable {
    private View view;

    public ZoomSessionActivityImplClosure24(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
