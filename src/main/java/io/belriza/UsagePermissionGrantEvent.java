package io.belriza;

import unnamed.BaseEvent;

/**
 * User accepts to give permission in order to support a given usage requirement, for example choosing to allow your app to access a user’s contact lists.
 *
 */
public class UsagePermissionGrantEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    public UsagePermissionGrantEvent(){
        builder = new BaseEvent(UserEvent.USAGE_PERMISSION_GRANT, null, null, null, 0.0, null, null, null);

    }

    /**
     * Custom dimension with index number 1.
     * @param value the dimension value
     */
    @Override
    public UsagePermissionGrantEvent setDimension1(String value) {
         builder.setDimension1(value);
         return this;
    }

    /**
     * Custom dimension with index number 2.
     * @param value the dimension value
     */
    @Override
    public UsagePermissionGrantEvent setDimension2(String value) {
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
    public UsagePermissionGrantEvent setDimension3(String value) {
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
