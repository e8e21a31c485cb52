/*
 * Records that the user canceled verification: the constructor fills one BaseEvent with the cancel
 * type and the method name, the dimension setters add optional values to it and return this for
 * chaining, and build and validate hand off to that same builder.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessCancelEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * The user canceled the verification process.
     * @param method the verification method used
     */
    public VerificationProcessCancelEvent(final String method) {
        // Only the event type and a zero are given; every other constructor argument is null.
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_CANCEL, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessCancelEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessCancelEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessCancelEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
