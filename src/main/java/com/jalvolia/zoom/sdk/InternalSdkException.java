package com.jalvolia.zoom.sdk;

/**
 * An internal error of the SDK.
 */
public class InternalSdkException extends RuntimeException {
    public InternalSdkException(String message) {
        super(message);
    }
}
