package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guidance screen of the session shown as a ready screen: header, image, message and one action.
 */
public abstract class IdScanFragment extends Fragment {
    public ReadyScreenLayout readyScreenLayout;

    /** Fills the screen's texts, image and action. */
    protected abstract void fill(ReadyScreenLayout layout);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readyScreenLayout = new ReadyScreenLayout(getActivity());
        readyScreenLayout.applyGuidanceCustomization();
        fill(readyScreenLayout);
        return readyScreenLayout;
    }

    /** The lighting animation is over: the screen takes the customization again. */
    public void onAnimationFinished() {
        readyScreenLayout.applyGuidanceCustomization();
    }
}
