/*
 * Lookup tables, indexed by an enum's ordinal(), that give each constant the case number the
 * session's switch statements use. Each array is sized by values().length, so any constant the
 * static block does not set keeps 0 and matches no case. Case numbers follow the order in which
 * the constants are listed here, not their ordinals.
 */
package com.jalvolia.zoom.sdk;

/**
 * The case numbers of the session's switches over enums, by enum ordinal (0: no case).
 */
public final class ZoomSessionActivityImpl$34 {
    public static final int[] $SwitchMap$com$jalvolia$zoom$sdk$ZoomSDKStatus = new int[ZoomSDKStatus.values().length];
    public static final int[] $SwitchMap$com$jalvolia$zoom$sdk$ZoomCancelButtonCustomization$ButtonLocation = new int[ZoomCancelButtonCustomization.ButtonLocation.values().length];
    public static final int[] $SwitchMap$com$jalvolia$zoom$sdk$ZoomExitAnimationStyle = new int[ZoomExitAnimationStyle.values().length];
    public static final int[] $SwitchMap$com$jalvolia$zoom$sdk$ZoomSessionStatus = new int[ZoomSessionStatus.values().length];

    static {
        // NEVER_INITIALIZED and INITIALIZED are left at 0. For example, LICENSE_INVALID has
        // ordinal 2 and maps to case 1, while INITIALIZED, ordinal 1, maps to 0.
        int[] sdkStatus = $SwitchMap$com$jalvolia$zoom$sdk$ZoomSDKStatus;
        sdkStatus[ZoomSDKStatus.LICENSE_INVALID.ordinal()] = 1;
        sdkStatus[ZoomSDKStatus.NETWORK_REQUIRED.ordinal()] = 2;
        sdkStatus[ZoomSDKStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 3;
        sdkStatus[ZoomSDKStatus.DEVICE_LOCKED_OUT.ordinal()] = 4;
        sdkStatus[ZoomSDKStatus.ENCRYPTION_KEY_INVALID.ordinal()] = 5;
        sdkStatus[ZoomSDKStatus.DEVICE_IN_LANDSCAPE_MODE.ordinal()] = 6;
        sdkStatus[ZoomSDKStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE.ordinal()] = 7;

        // All four locations get a case, so a switch on the cancel-button location matches each of
        // them.
        int[] location = $SwitchMap$com$jalvolia$zoom$sdk$ZoomCancelButtonCustomization$ButtonLocation;
        location[ZoomCancelButtonCustomization.ButtonLocation.TOP_LEFT.ordinal()] = 1;
        location[ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT.ordinal()] = 2;
        location[ZoomCancelButtonCustomization.ButtonLocation.DISABLED.ordinal()] = 3;
        location[ZoomCancelButtonCustomization.ButtonLocation.CUSTOM.ordinal()] = 4;

        int[] exitStyle = $SwitchMap$com$jalvolia$zoom$sdk$ZoomExitAnimationStyle;
        exitStyle[ZoomExitAnimationStyle.NONE.ordinal()] = 1;
        exitStyle[ZoomExitAnimationStyle.SCALE_DOWN.ordinal()] = 2;
        exitStyle[ZoomExitAnimationStyle.FADE_TO_BACKGROUND.ordinal()] = 3;
        exitStyle[ZoomExitAnimationStyle.CIRCULAR_REVEAL.ordinal()] = 4;

        // Nine statuses are given case numbers 1 to 9; any other status stays 0.
        int[] sessionStatus = $SwitchMap$com$jalvolia$zoom$sdk$ZoomSessionStatus;
        sessionStatus[ZoomSessionStatus.SESSION_UNSUCCESSFUL.ordinal()] = 1;
        sessionStatus[ZoomSessionStatus.TIMEOUT.ordinal()] = 2;
        sessionStatus[ZoomSessionStatus.CONTEXT_SWITCH.ordinal()] = 3;
        sessionStatus[ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY.ordinal()] = 4;
        sessionStatus[ZoomSessionStatus.USER_CANCELLED.ordinal()] = 5;
        sessionStatus[ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON.ordinal()] = 6;
        sessionStatus[ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT.ordinal()] = 7;
        sessionStatus[ZoomSessionStatus.CAMERA_PERMISSION_DENIED.ordinal()] = 8;
        sessionStatus[ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE.ordinal()] = 9;
    }

    /**
     * The class holds only static tables and is never instantiated.
     */
    private ZoomSessionActivityImpl$34() {
    }
}
