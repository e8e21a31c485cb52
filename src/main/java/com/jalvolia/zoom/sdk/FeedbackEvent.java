package com.jalvolia.zoom.sdk;

/**
 * The moments of a session that get a short cue.
 */
public enum FeedbackEvent {
    START,
    UNSUCCESSFUL,
    ERROR,
    CANCELLED
}
