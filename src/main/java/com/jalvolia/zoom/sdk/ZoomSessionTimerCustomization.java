package com.jalvolia.zoom.sdk;

/**
 * How long the screens wait for the user, in seconds.
 */
public class ZoomSessionTimerCustomization {
    /** Face scan, 40 to 60; -1 uses the default. */
    public int livenessCheckNoInteractionTimeout = -1;
    /** ID scan, 60 to 180. */
    public int idScanNoInteractionTimeout = 120;
    /** Ready screen before the face scan. */
    public int preEnrollmentScreenNoInteractionTimeout = 60;
}
