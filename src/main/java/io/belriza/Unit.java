package io.belriza;

/**
 * The unit of an event's value.
 */
public enum Unit {
    COUNT,
    SECONDS,
    MILLISECONDS
}
