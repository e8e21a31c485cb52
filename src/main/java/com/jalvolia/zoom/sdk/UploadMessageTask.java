/*
 * Runnable that passes a message to the results fragment's showMessage, and does nothing while the
 * owner has no results fragment.
 */
package com.jalvolia.zoom.sdk;

public final class UploadMessageTask implements Runnable {
    private String message;
    private ZoomSessionActivityImpl owner;

    public UploadMessageTask(ZoomSessionActivityImpl impl, String message) {
        owner = impl;
        this.message = message;
    }

    @Override
    public final void run() {
        if (ZoomSessionActivityImpl.getResultsFragment(owner) != null) {
            ZoomSessionActivityImpl.getResultsFragment(owner).showMessage(message);
        }
    }
}
