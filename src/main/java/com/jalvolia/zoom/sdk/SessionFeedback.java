package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays a short cue for the moments of a session.
 */
public final class SessionFeedback {
    private static ToneGenerator toneGenerator;

    private SessionFeedback() {
    }

    /** Plays the cue of the event, then runs what the session does at that moment. */
    public static void start(Context context, FeedbackEvent event, Runnable then) {
        play(context, event);
        then.run();
    }

    public static synchronized void play(Context context, FeedbackEvent event) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 50);
            }
            toneGenerator.startTone(toneOf(event), 150);
        } catch (RuntimeException exception) {
            Logger.log(exception);
        }
    }

    private static int toneOf(FeedbackEvent event) {
        switch (event) {
            case START:
                return ToneGenerator.TONE_PROP_BEEP;
            case UNSUCCESSFUL:
                return ToneGenerator.TONE_PROP_NACK;
            case ERROR:
                return ToneGenerator.TONE_SUP_ERROR;
            default:
                return ToneGenerator.TONE_PROP_PROMPT;
        }
    }
}
