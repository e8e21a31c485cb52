package com.jalvolia.zoom.sdk;

/**
 * Hides a ready screen once the face scan has taken its place.
 */
public final class HideReadyScreenTask implements Runnable {
    private final ReadyScreenLayout readyScreenLayout;

    public HideReadyScreenTask(ReadyScreenLayout readyScreenLayout) {
        this.readyScreenLayout = readyScreenLayout;
    }

    @Override
    public final void run() {
        readyScreenLayout.hide();
    }
}
