package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

/**
 * The rating event USER_RATING_PROVIDE expresses the explicit feedback of the user.
 */
public class UserRatingProvideEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * A rating provided for an element.
     * @param name The visible name of the rated element, such as 'Profile Picture' or 'Comment Button'.
     * @param uidd an identifier for the element as it is referred to in the internal systems
     */
    public UserRatingProvideEvent(final String name, final String uidd) {
        builder = new BaseEvent(UserEvent.USER_RATING_PROVIDE);
        builder.setParameter(EventParameter.ELEMENT_NAME, name);
        builder.setParameter(EventParameter.ELEMENT_ID, uidd);
    }

    /**
     * A rating provided for an element with a count.
     * @param name The visible name of the rated element, such as 'Profile Picture' or 'Comment Button'.
     * @param uidd an identifier for the element as it is referred to in the internal systems
     * @param count the count attached to the event
     */
    public UserRatingProvideEvent(final String name, final String uidd, double count) {
        builder = new BaseEvent(UserEvent.USER_RATING_PROVIDE, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.ELEMENT_NAME, name);
        builder.setParameter(EventParameter.ELEMENT_ID, uidd);
        builder.setValue(count, Unit.COUNT);
    }

    @Override
    public UserRatingProvideEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public UserRatingProvideEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public UserRatingProvideEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    public UserRatingProvideEvent setCount(double count) {
        builder.setCount(count);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
