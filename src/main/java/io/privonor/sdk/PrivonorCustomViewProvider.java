package io.privonor.sdk;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/**
 * The {@link PrivonorCustomViewProvider} gives you the ability to customize some Views of the SDK.
 */
public interface PrivonorCustomViewProvider {

    /**
     * Called once the Toolbar has been attached.
     *
     * @param toolbar the attached Toolbar
     */
    void onToolbarAttached(Toolbar toolbar);

    /**
     * This may be used to change the Activities default Theme
     *
     * @return A Resource id of a style
     */
    int provideTheme();

    /**
     * Inflate a custom Toolbar here and return it to the SDK
     *
     * @param context the Context to inflate the Toolbar with
     * @return An inflated Toolbar
     */
    Toolbar provideToolbar(Context context);

    /**
     * Provide a color for the status bar
     *
     * @return The color for the top Strip
     */
    int provideStatusBarColor();
}
