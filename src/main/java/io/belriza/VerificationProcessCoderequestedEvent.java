/*
 * Describes a user's request for a confirmation code as an event, holding one BaseEvent that the
 * constructor tags with the method and that every setter, build and validate call reaches.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class VerificationProcessCoderequestedEvent implements HasCustomDimensions {
    /**
     * Final and set once per instance, so all calls on this wrapper change the same builder.
     */
    private final BaseEvent builder;

    /**
     * The user requested a code for confirmation.
     * @param method the verification method used
     */
    public VerificationProcessCoderequestedEvent(final String method) {
        builder = new BaseEvent(UserEvent.VERIFICATION_PROCESS_CODEREQUESTED, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.METHOD, method);
    }

    @Override
    public VerificationProcessCoderequestedEvent setDimension1(String value) {
        // Returns this rather than the builder so callers keep the wrapper's own type while
        // chaining.
        builder.setDimension1(value);
        return this;
    }

    @Override
    public VerificationProcessCoderequestedEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public VerificationProcessCoderequestedEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
