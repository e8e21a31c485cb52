package com.jalvolia.zoom.sdk;

/**
 * The face-scan screen that starts again straight after an unsuccessful attempt, saying so first.
 */
public class ReasonDialogFragment extends ZoomFragment {
    @Override
    protected int defaultFeedback() {
        return R.string.zoom_retry_header;
    }
}
