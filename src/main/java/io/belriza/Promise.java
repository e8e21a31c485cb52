package io.belriza;

/**
 * Receives the outcome of a background send.
 */
public interface Promise {

    void resolve(Object value);

    void reject(Throwable exception);
}
