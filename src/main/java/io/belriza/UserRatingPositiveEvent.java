package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

/**
 * The rating event USER_RATING_POSITIVE expresses positive explicit feedback of the user.
 */
public class UserRatingPositiveEvent implements HasCustomDimensions {
    private final BaseEvent builder;

    /**
     * A positive rating of an element.
     * @param name The visible name of the rated element, such as 'Profile Picture' or 'Comment Button'.
     * @param uidd an identifier for the element as it is referred to in the internal systems
     */
    public UserRatingPositiveEvent(final String name, final String uidd) {
        builder = new BaseEvent(UserEvent.USER_RATING_POSITIVE);
        builder.setParameter(EventParameter.ELEMENT_NAME, name);
        builder.setParameter(EventParameter.ELEMENT_ID, uidd);
    }

    /**
     * A positive rating of an element with a count.
     * @param name The visible name of the rated element, such as 'Profile Picture' or 'Comment Button'.
     * @param uidd an identifier for the element as it is referred to in the internal systems
     * @param count the count attached to the event
     */
    public UserRatingPositiveEvent(final String name, final String uidd, double count) {
        builder = new BaseEvent(UserEvent.USER_RATING_POSITIVE, null, null, null, 0.0, null, null, null);
        builder.setParameter(EventParameter.ELEMENT_NAME, name);
        builder.setParameter(EventParameter.ELEMENT_ID, uidd);
        builder.setValue(count, Unit.COUNT);
    }

    @Override
    public UserRatingPositiveEvent setDimension1(String value) {
        builder.setDimension1(value);
        return this;
    }

    @Override
    public UserRatingPositiveEvent setDimension2(String value) {
        builder.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return builder.build();
    }

    @Override
    public UserRatingPositiveEvent setDimension3(String value) {
        builder.setDimension3(value);
        return this;
    }

    public UserRatingPositiveEvent setCount(double count) {
        builder.setCount(count);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        builder.validate();
    }
}
