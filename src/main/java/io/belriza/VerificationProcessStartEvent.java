/*
 * Signals the start of verification by holding a single BaseEvent, filled by the constructor with
 * the start type and the method, extended by chainable dimension setters, and then built or
 * validated through delegation.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessStartEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * The user has started the verification process.
     * @param method the verification method used
     */
    public VerificationProcessStartEvent(final String method) {
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_START, null, null, null, 0.0, null, null, null);
        // No name or identifier parameter is set, only the method.
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessStartEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessStartEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessStartEvent setDimension3(String value) {
        // Each setter returns this so calls chain on the same wrapper.
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
