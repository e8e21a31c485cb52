/*
 * When run, hands the owning session to finishIdScanTimedOut so the ID scan ends as timed out.
 */
package com.jalvolia.zoom.sdk;

public final class IdScanTimeoutTask implements Runnable {
    private ZoomSessionActivityImpl owner;

    public IdScanTimeoutTask(ZoomSessionActivityImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        ZoomSessionActivityImpl.finishIdScanTimedOut(owner);
    }
}
