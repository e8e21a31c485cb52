/*
 * Builds its four child views in code once, at construction, and hands them out through getters so
 * the owning fragment can fill in texts, images and listeners. Styling is separate:
 * applyGuidanceCustomization reads the dark-mode or normal guidance settings and the shared fonts,
 * and can be called again to restyle. hide fades the whole layout out and then sets it to GONE.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ready screen a fragment shows before a scan: a header, an image, a subtext and a button, stacked vertically.
 */
public class ReadyScreenLayout extends LinearLayout {
    private static final long HIDE_DURATION_MS = 300L;

    private TextView header;
    private ImageView image;
    private TextView subtext;
    private ZoomButton button;

    public ReadyScreenLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 20 dp in pixels, rounded, used for the padding and the gaps between children; at density
        // 3.0 it is 60 px.
        int margin = Math.round(20.0F * context.getResources().getDisplayMetrics().density);
        setPadding(margin, margin, margin, margin);

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Zero height with weight 1 lets the image take whatever height the header, subtext and
        // button leave.
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
        imageParams.setMargins(0, margin, 0, margin);
        addView(image, imageParams);

        subtext = new TextView(context);
        subtext.setGravity(Gravity.CENTER);
        LayoutParams subtextParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtextParams.setMargins(0, 0, 0, margin);
        addView(subtext, subtextParams);

        button = new ZoomButton(context);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getHeader() {
        return header;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getSubtext() {
        return subtext;
    }

    public ZoomButton getButton() {
        return button;
    }

    /** Applies the guidance screens' colours and fonts. */
    public void applyGuidanceCustomization() {
        // Dark mode takes the dark customization's guidance settings; otherwise the normal ones
        // are used.
        ZoomGuidanceCustomization guidance = (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).guidanceCustomization;
        setBackgroundColor(guidance.backgroundColors);
        header.setTextColor(guidance.foregroundColor);
        header.setTypeface(FontSettings.headerFont);
        // The header size is fixed at 24 sp and is not taken from the customization.
        header.setTextSize(24.0F);
        subtext.setTextColor(guidance.foregroundColor);
        subtext.setTypeface(FontSettings.subtextFont);
        button.setTextColor(guidance.buttonTextNormalColor);
        button.setBackgroundColor(guidance.buttonBackgroundNormalColor);
        button.setTypeface(FontSettings.buttonFont);
    }

    /** Fades the screen out, then removes it from the layout. */
    public void hide() {
        animate().alpha(0.0F).setDuration(HIDE_DURATION_MS).withEndAction(new Runnable() {
            @Override
            public final void run() {
                // GONE frees the layout space, unlike INVISIBLE; alpha is left at 0, so showing
                // the screen again also needs its alpha restored.
                setVisibility(View.GONE);
            }
        });
    }
}
