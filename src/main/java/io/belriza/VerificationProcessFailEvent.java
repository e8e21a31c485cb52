/*
 * Wraps one BaseEvent for a failed verification and tags it with the method at construction; the
 * three dimension setters chain on it, and build and validate delegate to it.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessFailEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * The verification process failed.
     * @param method the verification method used
     */
    public VerificationProcessFailEvent(final String method) {
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_FAIL, null, null, null, 0.0, null, null, null);
        // The method is stored as the only event parameter here, under EventParameter.METHOD.
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessFailEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessFailEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        // Returns whatever the builder produces; no checks are made here first.
        return builder.build();
    }

    @Override
    public VerificationProcessFailEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
