package com.jalvolia.zoom.sdk;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Turns a payload into the bytes a result carries.
 */
public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static byte[] encode(JSONObject payload) {
        return payload.toString().getBytes(StandardCharsets.UTF_8);
    }
}
