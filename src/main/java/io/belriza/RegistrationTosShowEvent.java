package io.belriza;

import unnamed.BaseEvent;

/**
 * Add tracking to the stepping screen to see the users reaction to your terms of service.
 *
 */
public class RegistrationTosShowEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    public RegistrationTosShowEvent(){
        builder = new BaseEvent(UserEvent.REGISTRATION_TOS_SHOW, null, null, null, 0.0, null, null, null);

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public RegistrationTosShowEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public RegistrationTosShowEvent setDimension2(String value) {
         builder.setDimension2(value);
         return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    /**
     * Custom dimension with index number 3.
     * @param value the dimension value
     */
    @Override
    public RegistrationTosShowEvent setDimension3(String value) {
         builder.setDimension3(value);
         return this;
    }

    /**
     * Throws an InvalidFieldException if the event is not valid.
     */
    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
