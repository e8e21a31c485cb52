/*
 * Runnable that hands a progress value to the results fragment's setProgress, and is skipped while
 * the owner has no results fragment.
 */
package com.jalvolia.zoom.sdk;

public final class UploadProgressTask implements Runnable {
    private ZoomSessionActivityImpl owner;
    private float progress;

    public UploadProgressTask(ZoomSessionActivityImpl impl, float progress) {
        owner = impl;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if (ZoomSessionActivityImpl.getResultsFragment(owner) != null) {
            ZoomSessionActivityImpl.getResultsFragment(owner).setProgress(progress);
        }
    }
}
