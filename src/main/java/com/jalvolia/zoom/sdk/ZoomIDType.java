package com.jalvolia.zoom.sdk;

/**
 * The kind of document an ID scan captures.
 */
public enum ZoomIDType {
    NOT_SELECTED,
    ID_CARD,
    PASSPORT
}
