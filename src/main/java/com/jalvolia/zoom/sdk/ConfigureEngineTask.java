package com.jalvolia.zoom.sdk;

public final class ConfigureEngineTask implements Runnable {
    public ConfigureEngineTask() {
    }

    @Override
    public final void run() {
        SessionConfig.n(true);
        switch (TrailSettings.auditTrailType) {
            case HEIGHT_640:
                SessionConfig.o(640);
                break;
            case FULL_RESOLUTION:
                SessionConfig.o(-1);
                break;
            case DISABLED:
                SessionConfig.o(640);
                break;
        }
        SessionConfig.m(SessionSettings.getSessionToken());
        SessionConfig.D(SessionSettings.getServerUrl());
        SessionConfig.B(SessionSettings.getFrameScale().doubleValue());
        SessionConfig.r("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        int i = ZoomSDK.customization.sessionTimerCustomization.livenessCheckNoInteractionTimeout;
        if (i == -1) {
            i = TrailSettings.defaultNoInteractionTimeout;
        }
        SessionConfig.A(Math.min(Math.max(i, 40), 60));
    }
}
