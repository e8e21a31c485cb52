/*
 * Produces the event for asking the user for a number during verification. One BaseEvent, created
 * in the constructor with this type and the method, is the shared state that the chaining
 * dimension setters alter and that build and validate read.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessNumberrequestedEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * A number was requested from the user for verification.
     * @param method the verification method used
     */
    public VerificationProcessNumberrequestedEvent(final String method) {
        // Seven arguments follow the type: zero in the fourth slot and null in all the others.
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_NUMBERREQUESTED, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessNumberrequestedEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessNumberrequestedEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessNumberrequestedEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
