package com.jalvolia.zoom.sdk;

public final class ZoomSessionActivityImplClosure16 implements Runnable {
    private ZoomSessionActivityImpl owner;

    public ZoomSessionActivityImplClosure16(ZoomSessionActivityImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        ZoomSessionActivityImpl.finishIdScanTimedOut(owner);
    }
}
