package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void sessionLayoutHoldsEveryViewTheSessionLooksUp() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.zoom_enroll_activity, null);
        Object[][] expected = {
            {R.id.outerContainer, RelativeLayout.class}, {R.id.cameraContainer, RelativeLayout.class},
            {R.id.signupContainer, RelativeLayout.class}, {R.id.borderCover, RelativeLayout.class},
            {R.id.brandingLogoContainer, LinearLayout.class}, {R.id.idCaptureFrameView, IdCaptureFrameView.class},
            {R.id.idScanCaptureInstructionsText, TextView.class}, {R.id.reviewImageView, ImageView.class},
            {R.id.takePictureButton, Button.class}, {R.id.reviewButtonsContainer, LinearLayout.class},
            {R.id.flashButton, ImageView.class}, {R.id.idScanCancelButton, ImageView.class},
            {R.id.idScanSelectionButtonLayout, LinearLayout.class}, {R.id.idScanSelectionBrandingImageLayout, LinearLayout.class},
            {R.id.customLocationBackButton, ImageView.class}, {R.id.idScanCroppedFrame, RelativeLayout.class},
        };
        for (Object[] entry : expected) {
            assertTrue(((Class<?>) entry[1]).isInstance(root.findViewById((Integer) entry[0])));
        }
        assertTrue(root.findViewById(R.id.zoomFrameShadowView).getParent() instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.acceptPictureButton).getParent() == root.findViewById(R.id.reviewButtonsContainer));
        assertTrue(root.findViewById(R.id.photoIdButton).getParent() == root.findViewById(R.id.idScanSelectionButtonLayout));
    }
}
