package com.jalvolia.zoom.sdk;

public final class ZoomSessionActivityImplClosure11 implements Runnable {
    private ZoomSessionActivityImpl owner;
    private float value;

    public ZoomSessionActivityImplClosure11(ZoomSessionActivityImpl impl, float f) {
        owner = impl;
        value = f;
    }

    @Override
    public final void run() {
        if (ZoomSessionActivityImpl.getResultsFragment(owner) != null) {
            ZoomSessionActivityImpl.getResultsFragment(owner).setProgress(value);
        }
    }
}
