package com.jalvolia.zoom.sdk;

/**
 * The camera cannot be opened or used.
 */
public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
