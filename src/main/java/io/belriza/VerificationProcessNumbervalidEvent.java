/*
 * Marks that the number given for verification was accepted. Its one BaseEvent is built with the
 * type and the method up front; the setters then write dimensions into it and return this, and
 * build hands back the builder's result.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessNumbervalidEvent implements HasCustomDimensions {
    /**
     * Holds all state of this wrapper; it is never replaced after the constructor.
     */
    private final BaseEvent builder;

    /**
     * The number used for verification was found valid.
     * @param method the verification method used
     */
    public VerificationProcessNumbervalidEvent(final String method) {
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_NUMBERVALID, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessNumbervalidEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessNumbervalidEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessNumbervalidEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
