package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The SDK's settings and its licence status.
 */
public final class ZoomSDK {
    public static ZoomCustomization customization = new ZoomCustomization();
    public static ZoomCustomization darkModeCustomization = new ZoomCustomization();
    /** True while the session lights the face with a bright screen. */
    public static boolean lightingMode = false;

    private ZoomSDK() {
    }

    /**
     * The licence status on this device. No licence is held and nothing initialises the SDK, so it is never
     * INITIALIZED: a device that failed too often is locked out, any other has never been initialised.
     */
    public static ZoomSDKStatus getStatus(Context context) {
        if (LockoutManager.isLockedOut(context)) {
            return ZoomSDKStatus.DEVICE_LOCKED_OUT;
        }
        return ZoomSDKStatus.NEVER_INITIALIZED;
    }

    public static boolean isDarkMode() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isBrandingEnabled() {
        return customization.overlayCustomization.showBrandingImage;
    }
}
