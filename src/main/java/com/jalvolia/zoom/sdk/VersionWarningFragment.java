/*
 * Builds the version-warning screen from a ReadyScreenLayout with the guidance customization
 * applied, keeping only the header message and an OK button that reports the dismissal to the
 * hosting ZoomBaseActivity.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tells a developer that a newer SDK version exists; its button goes on to the face scan.
 */
public class VersionWarningFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadyScreenLayout layout = new ReadyScreenLayout(getActivity());
        layout.applyGuidanceCustomization();
        layout.getHeader().setText(R.string.zoom_version_warning_message);
        layout.getImage().setVisibility(View.GONE);
        layout.getSubtext().setVisibility(View.GONE);
        layout.getButton().setText(R.string.zoom_action_ok);
        layout.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first stops a second tap from calling
                // onVersionWarningDismissed again, and the cast below requires the host activity
                // to be a ZoomBaseActivity.
                view.setEnabled(false);
                ((ZoomBaseActivity) getActivity()).onVersionWarningDismissed();
            }
        });
        return layout;
    }
}
