package com.jalvolia.zoom.sdk;

import android.view.View;

/**
 * The retry screen after an unsuccessful face map: how to do better, and the way back to the face scan.
 */
public class RetryWarningFragment extends IdScanFragment {
    @Override
    protected void fill(ReadyScreenLayout layout) {
        layout.getHeader().setText(R.string.zoom_retry_header);
        layout.getImage().setImageResource(ZoomSDK.customization.guidanceCustomization.retryScreenIdealZoomImage);
        layout.getSubtext().setText(R.string.zoom_retry_message);
        layout.getButton().setText(R.string.zoom_action_try_again);
        layout.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                ((ZoomBaseActivity) getActivity()).restartZoomFragment();
            }
        });
    }
}
