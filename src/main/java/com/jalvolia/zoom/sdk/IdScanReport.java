/*
 * Builds a JSON summary of an ID scan inside the constructor and logs it at info level under the
 * ZoomSDK tag. It records sizes and counts instead of content: the byte length of each image (0
 * when the image is null), the frame and image-id counts, and the retry mode, or "none" when this
 * is not a retry. It also records the scan id, package name, document type and rotation.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The report of an ID scan: assembled from what the scan captured and logged; nothing is sent.
 */
public class IdScanReport {
    public IdScanReport(Context context, byte[] frontImage, byte[] backImage, ArrayList<FaceEngine.Frame> frontFrames,
                        ArrayList<FaceEngine.Frame> backFrames, boolean isRetry, ZoomIDScanRetryMode retryMode,
                        ZoomIDType idType, String scanId, ArrayList<String> imageIds, int rotation) {
        try {
            JSONObject report = new JSONObject()
                    .put("scanId", scanId)
                    .put("package", context.getPackageName())
                    .put("idType", idType.name())
                    .put("retry", isRetry ? String.valueOf(retryMode) : "none")
                    .put("frontImageBytes", frontImage == null ? 0 : frontImage.length)
                    .put("backImageBytes", backImage == null ? 0 : backImage.length)
                    .put("frontFrames", frontFrames.size())
                    .put("backFrames", backFrames.size())
                    .put("imageIds", imageIds.size())
                    .put("rotation", rotation);
            Log.i("ZoomSDK", "ID scan report: " + report);
        } catch (JSONException exception) {
            Logger.log(exception);
        }
    }
}
