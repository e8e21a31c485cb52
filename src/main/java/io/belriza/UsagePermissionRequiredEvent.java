package io.belriza;

import unnamed.BaseEvent;

/**
 * User is giving permission to support a given usage requirement, for example to allow your app to access notifications.
 *
 */
public class UsagePermissionRequiredEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    public UsagePermissionRequiredEvent(){
        builder = new BaseEvent(UserEvent.USAGE_PERMISSION_REQUIRED, null, null, null, 0.0, null, null, null);

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public UsagePermissionRequiredEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public UsagePermissionRequiredEvent setDimension2(String value) {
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
    public UsagePermissionRequiredEvent setDimension3(String value) {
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
