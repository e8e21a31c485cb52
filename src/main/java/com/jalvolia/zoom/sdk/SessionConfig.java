package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native face-liveness engine's session state, which no registry serves. It keeps the
 * settings and the phase it is given and the last scan {@link FaceEngine} completed, and builds the payloads
 * from those real inputs. It makes no liveness decision.
 */
public final class SessionConfig {
    private static final Map<String, Integer> flags = new HashMap<>();
    private static boolean configured = false;
    private static int auditImageHeight = 640;
    private static String sessionToken = "";
    private static String serverUrl = null;
    private static double frameScale = 1.0;
    private static int noInteractionTimeoutSeconds = 60;
    private static SessionPhase phase = SessionPhase.IDLE;
    private static List<FaceEngine.Frame> lastScan = new ArrayList<>();

    private SessionConfig() {
    }

    /** Settings follow for the coming session. */
    public static synchronized void setConfigured(boolean enabled) {
        configured = enabled;
    }

    /** Height of the audit-trail images; -1 keeps the full resolution. */
    public static synchronized void setAuditImageHeight(int height) {
        auditImageHeight = height;
    }

    public static synchronized void setSessionToken(String token) {
        sessionToken = token;
    }

    public static synchronized void setServerUrl(String url) {
        serverUrl = url;
    }

    public static synchronized void setFrameScale(double scale) {
        frameScale = scale;
    }

    public static synchronized void setFlag(String key, int value) {
        flags.put(key, value);
    }

    /** The face scan's no-interaction timeout in seconds. */
    public static synchronized void setNoInteractionTimeout(int seconds) {
        noInteractionTimeoutSeconds = seconds;
    }

    static synchronized int noInteractionTimeoutSeconds() {
        return noInteractionTimeoutSeconds;
    }

    /** The pre-session (ready screen) starts. */
    public static synchronized void startPreSession() {
        phase = SessionPhase.PRE_SESSION;
    }

    /** The pre-session ends, cancelled or not. */
    public static synchronized void endPreSession(boolean cancelled) {
        phase = SessionPhase.IDLE;
    }

    /** The face scan ends, cancelled or not. */
    public static synchronized void endZoomSession(boolean cancelled) {
        phase = SessionPhase.IDLE;
    }

    /** Lighting mode: the close phase of the scan runs on a bright screen. */
    public static synchronized void startLightingMode() {
        phase = SessionPhase.ZOOM_CLOSE;
    }

    public static synchronized SessionPhase currentPhase() {
        return phase;
    }

    public static synchronized void reset() {
        lastScan = new ArrayList<>();
        phase = SessionPhase.IDLE;
    }

    static synchronized void recordScan(List<FaceEngine.Frame> frames) {
        lastScan = new ArrayList<>(frames);
    }

    /** The face-map payload of the last scan. */
    public static synchronized JSONObject buildFaceMapPayload() throws JSONException {
        JSONArray frames = new JSONArray();
        for (byte[] image : getTemplates()) {
            frames.put(Base64.encodeToString(image, Base64.NO_WRAP));
        }
        JSONObject settings = new JSONObject();
        for (Map.Entry<String, Integer> flag : flags.entrySet()) {
            settings.put(flag.getKey(), flag.getValue());
        }
        return new JSONObject()
                .put("sessionId", FaceEngine.sessionId)
                .put("sessionToken", sessionToken)
                .put("serverUrl", serverUrl)
                .put("configured", configured)
                .put("frameScale", frameScale)
                .put("settings", settings)
                .put("frames", frames);
    }

    /** The audit-trail images of the last scan (JPEG, scaled to the audit height). */
    public static synchronized byte[][] getTemplates() {
        return images(auditImageHeight);
    }

    /** The images of the last scan at full resolution (JPEG). */
    public static synchronized byte[][] getImageBytes() {
        return images(-1);
    }

    public static synchronized ArrayList<ArrayList<ScanImage>> getImageSets() {
        ArrayList<ArrayList<ScanImage>> sets = new ArrayList<>();
        sets.add(DensityUtils.toImageList(getTemplates()));
        return sets;
    }

    private static byte[][] images(int height) {
        byte[][] images = new byte[lastScan.size()][];
        for (int i = 0; i < images.length; i++) {
            FaceEngine.Frame frame = lastScan.get(i);
            Bitmap bitmap = DensityUtils.yuvToBitmap(frame.data, frame.width, frame.height);
            if (height > 0 && frame.height > height) {
                bitmap = Bitmap.createScaledBitmap(bitmap, frame.width * height / frame.height, height, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            images[i] = out.toByteArray();
        }
        return images;
    }

    /** The ID-scan payload: the session, the device and the images with their ids. */
    public static synchronized JSONObject buildIdScanPayload(ArrayList<ScanImage> frontImages, ArrayList<String> frontImageIds,
                                                             ArrayList<ScanImage> backImages, ArrayList<String> backImageIds,
                                                             String deviceParameters, String scanId) {
        try {
            return new JSONObject()
                    .put("scanId", scanId)
                    .put("sessionId", FaceEngine.sessionId)
                    .put("sessionToken", sessionToken)
                    .put("device", new JSONObject(deviceParameters))
                    .put("frontImages", images(frontImages, frontImageIds))
                    .put("backImages", images(backImages, backImageIds));
        } catch (JSONException exception) {
            throw new InternalSdkException("ID scan payload: " + exception.getMessage());
        }
    }

    private static JSONArray images(ArrayList<ScanImage> images, ArrayList<String> ids) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            array.put(new JSONObject()
                    .put("id", i < ids.size() ? ids.get(i) : JSONObject.NULL)
                    .put("jpeg", Base64.encodeToString(images.get(i).getBytes(), Base64.NO_WRAP)));
        }
        return array;
    }
}
