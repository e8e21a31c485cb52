/*
 * Builds a JSON report of a session's end from its status, session id, host package and device
 * parameters, and writes it to the log. getDeviceParameters also feeds the session-ready log line
 * in SdkLicense.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assembles the report of a session's end and logs it; nothing is sent.
 */
public final class SessionReporter {
    private SessionReporter() {
    }

    public static void report(ZoomSessionStatus status, Context context) {
        // Reporting stays off until TrailSettings.onNetworkAvailable has run, so before that the
        // call does nothing.
        if (!TrailSettings.isSessionReportingEnabled()) {
            return;
        }
        try {
            JSONObject report = new JSONObject()
                    .put("status", status.name())
                    .put("sessionId", FaceEngine.sessionId)
                    .put("package", context.getPackageName())
                    .put("device", new JSONObject(getDeviceParameters()));
            Log.i("ZoomSDK", "Session report: " + report);
        } catch (JSONException exception) {
            // A JSON failure is logged and the report is dropped, so the caller never sees an
            // error.
            Logger.log(exception);
        }
    }

    /** The device's make, model and Android version as JSON. */
    public static String getDeviceParameters() {
        try {
            return new JSONObject()
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("sdkInt", Build.VERSION.SDK_INT)
                    .toString();
        } catch (JSONException exception) {
            // The fallback "{}" still parses as a JSON object, so callers that wrap this string in
            // a JSONObject keep working.
            Logger.log(exception);
            return "{}";
        }
    }
}
