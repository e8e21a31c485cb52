/*
 * Keeps the failed-attempt count and the lockout end time in the private zoom.sdk.settings
 * preferences, so both survive app restarts.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts failed face scans; five in a row lock the device out for five minutes.
 */
public final class LockoutManager {
    static final int MAX_FAILED_ATTEMPTS = 5;
    static final long LOCKOUT_MILLIS = 5 * 60 * 1000L;

    private LockoutManager() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
    }

    /**
     * @return whether this failure locked the device out
     */
    public static boolean registerFailedAttempt(Context context) {
        SharedPreferences preferences = preferences(context);
        int failedAttempts = preferences.getInt("failedAttempts", 0) + 1;
        // Example: four stored failures plus this one gives 5, so the count restarts at 0 and the
        // lockout ends 300000 ms from now.
        if (failedAttempts >= MAX_FAILED_ATTEMPTS) {
            preferences.edit().putInt("failedAttempts", 0).putLong("lockoutEnd", System.currentTimeMillis() + LOCKOUT_MILLIS).apply();
            return true;
        }
        preferences.edit().putInt("failedAttempts", failedAttempts).apply();
        return false;
    }

    public static boolean isLockedOut(Context context) {
        // With no lockout stored, the default of 0 is already in the past.
        return System.currentTimeMillis() < preferences(context).getLong("lockoutEnd", 0L);
    }

    public static void resetFailedAttempts(Context context) {
        // Removing both keys also ends a lockout that is still running.
        preferences(context).edit().remove("failedAttempts").remove("lockoutEnd").apply();
    }
}
