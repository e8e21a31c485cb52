/*
 * Keeps progress and message text in fields, so values set before onCreateView are applied when
 * the views are built, and are applied at once after that. dismiss shows the success state when
 * asked to. After 600 ms on the main thread it runs the given follow-up or, on success with none,
 * calls onSessionSucceeded on the hosting activity. newInstance stores an idScan flag in the
 * arguments.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screen shown while the host's processor uploads a result: progress, a message, then the outcome.
 */
public class ResultsFragment extends Fragment {
    static final long DISMISS_DELAY_MS = 600L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private TextView message;
    private float progress = 0.0f;
    private String messageText;

    public static ResultsFragment newInstance(boolean idScan) {
        ResultsFragment fragment = new ResultsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("idScan", idScan);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always uses the normal customization, not the dark-mode one.
        ZoomGuidanceCustomization guidance = ZoomSDK.customization.guidanceCustomization;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(guidance.backgroundColors);
        int padding = (int) DensityUtils.dpToPx(20);
        root.setPadding(padding, padding, padding, padding);
        message = new TextView(getActivity());
        message.setGravity(Gravity.CENTER);
        message.setTextColor(guidance.foregroundColor);
        message.setTypeface(FontSettings.subtextFont);
        // A message set before the view existed replaces the default uploading text.
        message.setText(messageText != null ? messageText : getString(R.string.zoom_results_uploading));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Progress 0.5 shows as 50 of 100; the cast truncates, so 0.999 shows as 99.
        progressBar.setProgress((int) (progress * 100));
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Upload progress from 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress((int) (progress * 100));
        }
    }

    public void showMessage(String text) {
        messageText = text;
        if (message != null) {
            message.setText(text);
        }
    }

    /**
     * Shows the outcome, then runs what follows; a success with nothing to follow ends the session.
     */
    public void dismiss(boolean success, final Runnable then) {
        if (success) {
            setProgress(1.0f);
            // getString needs an attached fragment; when it is not attached, only the progress is
            // stored.
            if (isAdded()) {
                showMessage(getString(R.string.zoom_results_success));
            }
        }
        // Read now while attached, because getActivity() can return null by the time the delayed
        // step runs.
        final ZoomBaseActivity session = (ZoomBaseActivity) getActivity();
        final boolean succeeded = success;
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // A follow-up always takes precedence; on failure with no follow-up, nothing
                // happens after the delay.
                if (then != null) {
                    then.run();
                } else if (succeeded && session != null) {
                    session.onSessionSucceeded();
                }
            }
        }, DISMISS_DELAY_MS);
    }

    public void dismissWithMessage(boolean success, String text, Runnable then) {
        // A null text keeps the current message.
        if (text != null) {
            showMessage(text);
        }
        dismiss(success, then);
    }
}
