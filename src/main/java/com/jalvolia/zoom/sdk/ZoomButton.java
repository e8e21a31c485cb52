package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * The SDK's button; {@link #setupButtonForIdentityCheck()} gives it the plain look of the ID-check screens.
 */
public class ZoomButton extends Button {
    public ZoomButton(Context context) {
        super(context);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plain styling: text as written, no press animation or elevation, centred single-line text. */
    public void setupButtonForIdentityCheck() {
        setAllCaps(false);
        setStateListAnimator(null);
        setElevation(0.0F);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // the session sizes these buttons itself
        setMinHeight(0);
        setMinimumHeight(0);
        setMinWidth(0);
        setMinimumWidth(0);
    }
}
