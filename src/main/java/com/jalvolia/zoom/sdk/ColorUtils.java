/*
 * Turns the SDK's customization objects into values for the session's views: colours, stroke
 * widths, corner radii and drawable ids. Colour and style lookups go through current(), which
 * picks the dark-mode customization whenever ZoomSDK.isDarkMode() is true, while the width and
 * radius getters read ZoomSDK.customization directly. A colour of 0 falls back to a resource
 * colour through resolveColor, and an image id of 0 falls back to a bundled drawable through
 * image(). The apply methods write straight into the background drawable, so callers must pass a
 * GradientDrawable.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Reads the customization for the session's views: colours, sizes and images, with the SDK's defaults.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Chosen on each call rather than cached, so a change of dark mode shows on the next lookup.
     */
    private static ZoomCustomization current() {
        return ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization;
    }

    /** A colour as it is, or the SDK's default colour for 0. */
    public static int resolveColor(Context context, int color) {
        // 0 counts as unset, so fully transparent black cannot be picked here; any other value,
        // alpha included, passes through unchanged, and a null theme reads the plain resource
        // value.
        return color != 0 ? color : context.getResources().getColor(R.color.zoom_outline_shadow_dark, null);
    }

    /** The colour the frame border takes in lighting mode. */
    public static int getDefaultColor(Context context) {
        return Color.WHITE;
    }

    public static int getBackgroundAlpha(Context context) {
        // The alpha after the 0 fallback, e.g. a background of 0x80FFFFFF gives 128.
        return Color.alpha(resolveColor(context, current().idScanCustomization.selectionScreenBackgroundColors));
    }

    public static int idScanTransitionColor(Context context) {
        // ORing in 0xFF000000 forces full opacity but keeps the RGB, so 0x80336699 becomes
        // 0xFF336699.
        return resolveColor(context, current().idScanCustomization.selectionScreenBackgroundColors) | 0xFF000000;
    }

    public static int frameBorderWidth() {
        // This and the width and radius getters below read ZoomSDK.customization in either mode,
        // not the dark-mode customization.
        return ZoomSDK.customization.frameCustomization.borderWidth;
    }

    public static int ovalStrokeWidth() {
        return ZoomSDK.customization.ovalCustomization.strokeWidth;
    }

    public static int progressStrokeWidth() {
        return ZoomSDK.customization.ovalCustomization.progressStrokeWidth;
    }

    public static int buttonBorderWidth() {
        return ZoomSDK.customization.idScanCustomization.buttonBorderWidth;
    }

    public static int buttonCornerRadius() {
        return ZoomSDK.customization.idScanCustomization.buttonCornerRadius;
    }

    public static int captureTextBorderWidth() {
        return ZoomSDK.customization.idScanCustomization.captureScreenTextBackgroundBorderWidth;
    }

    public static int captureTextCornerRadius() {
        return ZoomSDK.customization.idScanCustomization.captureScreenTextBackgroundCornerRadius;
    }

    public static int reviewTextBorderWidth() {
        return ZoomSDK.customization.idScanCustomization.reviewScreenTextBackgroundBorderWidth;
    }

    public static int reviewTextCornerRadius() {
        return ZoomSDK.customization.idScanCustomization.reviewScreenTextBackgroundCornerRadius;
    }

    /**
     * Dark mode takes its own image only when that id is nonzero; otherwise either mode uses the
     * light image, then the bundled default, so dark mode with both ids 0 gives defaultImage.
     */
    private static int image(int darkModeImage, int image, int defaultImage) {
        if (ZoomSDK.isDarkMode() && darkModeImage != 0) {
            return darkModeImage;
        }
        return image != 0 ? image : defaultImage;
    }

    public static int retryScreenIdealImage(Context context) {
        return image(ZoomSDK.darkModeCustomization.guidanceCustomization.retryScreenIdealZoomImage,
                ZoomSDK.customization.guidanceCustomization.retryScreenIdealZoomImage, R.drawable.zoom_internal_ideal_zoom);
    }

    public static int cameraPermissionsImage(Context context) {
        return image(ZoomSDK.darkModeCustomization.guidanceCustomization.cameraPermissionsScreenImage,
                ZoomSDK.customization.guidanceCustomization.cameraPermissionsScreenImage, R.drawable.zoom_internal_camera_permission);
    }

    public static int cancelButtonImage() {
        return image(ZoomSDK.darkModeCustomization.cancelButtonCustomization.customImage,
                ZoomSDK.customization.cancelButtonCustomization.customImage, R.drawable.zoom_internal_cancel);
    }

    public static int inactiveTorchImage() {
        return image(ZoomSDK.darkModeCustomization.idScanCustomization.inactiveTorchButtonImage,
                ZoomSDK.customization.idScanCustomization.inactiveTorchButtonImage, R.drawable.zoom_internal_inactive_torch);
    }

    public static int selectionBrandingImage() {
        return image(ZoomSDK.darkModeCustomization.idScanCustomization.selectionScreenBrandingImage,
                ZoomSDK.customization.idScanCustomization.selectionScreenBrandingImage, R.drawable.zoom_internal_branding_logo_id_check);
    }

    public static void setButtonBackgroundResource(Button button, int resourceId) {
        button.setBackgroundResource(resourceId);
    }

    /**
     * Throws ClassCastException unless the background is a GradientDrawable.
     */
    public static void applyButtonFillColor(Context context, Button button, Drawable background, int color) {
        ((GradientDrawable) background).setColor(color);
    }

    /**
     * Stroke and corner radius go onto the same drawable, the width in pixels as setStroke takes
     * it.
     */
    public static void applyButtonBorder(Context context, Button button, Drawable background, int color, int width, float cornerRadius) {
        ((GradientDrawable) background).setStroke(width, color);
        ((GradientDrawable) background).setCornerRadius(cornerRadius);
    }

    /**
     * Unlike the button fill, this colour passes through resolveColor, so 0 becomes the default
     * colour.
     */
    public static void applyTextBackgroundColor(Context context, TextView textView, Drawable background, int color) {
        ((GradientDrawable) background).setColor(resolveColor(context, color));
    }

    public static void applyTextBackgroundBorder(Context context, TextView textView, Drawable background, int color, int width, int cornerRadius) {
        ((GradientDrawable) background).setStroke(width, color);
        ((GradientDrawable) background).setCornerRadius(cornerRadius);
    }

    public static void styleBackgroundView(View view) {
        // These style methods skip the 0 fallback, so an unset 0 colour paints the background or
        // text fully transparent.
        view.setBackgroundColor(current().guidanceCustomization.backgroundColors);
    }

    public static void styleOverlayBackground(View view) {
        view.setBackgroundColor(current().overlayCustomization.backgroundColor);
    }

    public static void styleIdScanBackground(View view) {
        view.setBackgroundColor(current().idScanCustomization.selectionScreenBackgroundColors);
    }

    public static void styleHeaderText(TextView textView) {
        textView.setTextColor(current().idScanCustomization.headerTextColor);
    }

    public static void styleCaptureText(TextView textView) {
        textView.setTextColor(current().idScanCustomization.captureScreenTextColor);
    }

    public static void styleReviewText(TextView textView) {
        textView.setTextColor(current().idScanCustomization.reviewScreenTextColor);
    }

    public static void styleFocusMessageText(TextView textView) {
        textView.setTextColor(current().idScanCustomization.captureScreenFocusMessageTextColor);
    }

    /** Tints the intro logo with the frame's border colour. */
    public static void tintIntroLogo(Context context, Drawable logo) {
        // A null logo is left alone; the tint goes through the 0 fallback.
        if (logo != null) {
            logo.setTint(resolveColor(context, current().frameCustomization.borderColor));
        }
    }
}
