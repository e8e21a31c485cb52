/*
 * Builds the event for a submitted code that proved valid. The single BaseEvent is created with
 * its type and the method, then changed by the chaining dimension setters before build turns it
 * into a PublishableUserEvent.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessCodevalidEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * The user submitted a verification code and said code was valid.
     * @param method the verification method used
     */
    public VerificationProcessCodevalidEvent(final String method) {
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_CODEVALID, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessCodevalidEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessCodevalidEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessCodevalidEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        // Checking is left entirely to the builder; with no catch here, any InvalidFieldException
        // it throws reaches the caller unchanged.
        builder.validate();
    }
}
