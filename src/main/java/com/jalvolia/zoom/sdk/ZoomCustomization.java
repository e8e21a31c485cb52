package com.jalvolia.zoom.sdk;

/**
 * The look and behaviour of a session, set by the host before it starts the session.
 */
public class ZoomCustomization {
    /** A theme for the session activity; 0 keeps the manifest's. */
    public static int activityThemeId = 0;

    public ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
    public ZoomGuidanceCustomization guidanceCustomization = new ZoomGuidanceCustomization();
    public ZoomOverlayCustomization overlayCustomization = new ZoomOverlayCustomization();
    public ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
    public ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
    public ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
    public ZoomSessionTimerCustomization sessionTimerCustomization = new ZoomSessionTimerCustomization();
    public ZoomIDScanCustomization idScanCustomization = new ZoomIDScanCustomization();

    public boolean showPreEnrollmentScreen = true;
    public boolean guidanceRequired = true;
    public boolean enableRetryScreen = true;
    public boolean enableIdScanRetryScreen = false;
    /** Animates the screen brightness during the session (lighting mode). */
    public boolean animateBrightnessEnabled = false;
    public ZoomExitAnimationStyle exitAnimationStyle = ZoomExitAnimationStyle.NONE;
    /** Activity exit animations; -1 uses the SDK's own. */
    public int exitAnimationSuccessResourceID = -1;
    public int exitAnimationUnsuccessResourceID = -1;
}
