package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

public class UserScreenShowEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * Tracks that the user was shown a screen.
     * @param name The screen’s visible name. Not the technical one (e.g. profile, not ProfileManager).
     * @param uidd The screen’s unique identifier not the technical one (e.g. view-profile or 127, not ProfileManager).
     */
    public UserScreenShowEvent(final String name, final String uidd) {
        builder = new BaseEvent(UserEvent.USER_SCREEN_SHOW, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.ELEMENT_NAME, name);
        builder.setParameter(EventParameter.ELEMENT_ID, uidd);
    }

    @Override
    public UserScreenShowEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public UserScreenShowEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public UserScreenShowEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
