package com.jalvolia.zoom.sdk;

public final class HideIdScanViewsTask implements Runnable {
    public final ZoomSessionActivityImpl.IdScanCallback callback;

    public HideIdScanViewsTask(ZoomSessionActivityImpl.IdScanCallback idScanCallback) {
        this.callback = idScanCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activity.idScanLayout.setVisibility(4);
        this.callback.activity.cameraContainer.setVisibility(4);
        if (ZoomSessionActivityImpl.getResultsFragment(this.callback.activity) != null) {
            ZoomSessionActivityImpl.getResultsFragment(this.callback.activity).dismiss(true, new RefreshStatusTask(this));
        }
    }
}
