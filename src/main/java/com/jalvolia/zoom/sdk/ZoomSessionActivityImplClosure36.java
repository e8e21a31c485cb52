package com.jalvolia.zoom.sdk;

public final class ZoomSessionActivityImplClosure36 implements Runnable {
    public ZoomSessionActivityImplClosure36() {
    }

    @Override
    public final void run() {
        x.n(true);
        switch (TrailSettings.auditTrailType) {
            case HEIGHT_640:
                x.o(640);
                break;
            case FULL_RESOLUTION:
                x.o(-1);
                break;
            case DISABLED:
                x.o(640);
                break;
        }
        x.m(SessionSettings.getSessionToken());
        x.D(SessionSettings.getServerUrl());
        x.B(SessionSettings.getFrameScale().doubleValue());
        x.r("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        int i = ZoomSDK.config.timeoutConfig.livenessCheckNoInteractionTimeout;
        if (i == -1) {
            i = TrailSettings.defaultNoInteractionTimeout;
        }
        x.A(Math.min(Math.max(i, 40), 60));
    }
}
