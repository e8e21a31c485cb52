package io.belriza;

import unnamed.BaseEvent;

/**
 * User is accepting a request to something, for example news notifications or low performance warnings.
 *
 */
public class UsageRequestAcceptEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    public UsageRequestAcceptEvent(){
        builder = new BaseEvent(UserEvent.USAGE_REQUEST_ACCEPT, null, null, null, 0.0, null, null, null);

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public UsageRequestAcceptEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public UsageRequestAcceptEvent setDimension2(String value) {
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
    public UsageRequestAcceptEvent setDimension3(String value) {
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
