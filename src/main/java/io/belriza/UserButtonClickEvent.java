package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

/**
 * User clicks a button element, for example checkout, related item, or opening subscription.
 *
 */
public class UserButtonClickEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    /**
     *
     * @param elementName The name of the element.
     * @param elementId The Element Id data is inserted here. For Google Play it should look like this: “android:id/button3”. It is recommended that a positive check happens before data is sent, to ensure that the numbers are correct.
     */
    public UserButtonClickEvent(String elementName, String elementId){
        BaseEvent builder = new BaseEvent(UserEvent.USER_BUTTON_CLICK, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.ELEMENT_NAME, elementName);
        builder.setParameter(EventParameter.ELEMENT_ID, elementId);
        this.builder = builder;

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public UserButtonClickEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public UserButtonClickEvent setDimension2(String value) {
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
    public UserButtonClickEvent setDimension3(String value) {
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
