package io.belriza;

import unnamed.BaseEvent;

/**
 * User is declining a request for anything, for example news notifications or performance warnings.
 *
 */
public class UsageRequestDeclineEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    public UsageRequestDeclineEvent(){
        builder = new BaseEvent(UserEvent.USAGE_REQUEST_DECLINE, null, null, null, 0.0, null, null, null);

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public UsageRequestDeclineEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public UsageRequestDeclineEvent setDimension2(String value) {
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
    public UsageRequestDeclineEvent setDimension3(String value) {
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
