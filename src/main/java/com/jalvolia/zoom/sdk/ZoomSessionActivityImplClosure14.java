package com.jalvolia.zoom.sdk;

public final class ZoomSessionActivityImplClosure14 implements Runnable {
    private String message;
    private ZoomSessionActivityImpl owner;

    public ZoomSessionActivityImplClosure14(ZoomSessionActivityImpl impl, String str) {
        owner = impl;
        message = str;
    }

    @Override
    public final void run() {
        if (ZoomSessionActivityImpl.getResultsFragment(owner) != null) {
            ZoomSessionActivityImpl.getResultsFragment(owner).showMessage(message);
        }
    }
}
