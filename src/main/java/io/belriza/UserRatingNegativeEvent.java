/*
 * Builds a negative-rating event around one BaseEvent tied to USER_RATING_NEGATIVE, with the
 * element name and id stored as parameters. The two constructors differ in which BaseEvent
 * constructor they use and whether a count is attached. The setters, build and validate all
 * forward to the wrapped event, and the setters return this for chaining.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

@SuppressWarnings("unused")
public class UserRatingNegativeEvent implements HasCustomDimensions {

    private final BaseEvent event;

    public UserRatingNegativeEvent(final String elementName, final String elementId) {
        // Uses the one-argument BaseEvent constructor and sets no value, so no count is attached
        // unless setCount is called later.
        this.event = new BaseEvent(UserEvent.USER_RATING_NEGATIVE);
        this.event.setParameter(EventParameter.ELEMENT_NAME, elementName);
        this.event.setParameter(EventParameter.ELEMENT_ID, elementId);
    }

    public UserRatingNegativeEvent(final String elementName, final String elementId, final double count) {
        // Starts from the eight-argument constructor with nulls and 0.0. The count is attached
        // afterward by the setValue call below.
        this.event = new BaseEvent(UserEvent.USER_RATING_NEGATIVE, null, null, null, 0.0, null, null, null);
        this.event.setParameter(EventParameter.ELEMENT_NAME, elementName);
        this.event.setParameter(EventParameter.ELEMENT_ID, elementId);
        // The count is sent through setValue with Unit.COUNT. For example, a count of 3 passes 3.0
        // and Unit.COUNT.
        this.event.setValue(count, Unit.COUNT);
    }

    @Override
    public UserRatingNegativeEvent setDimension1(final String value) {
        event.setDimension1(value);
        return this;
    }

    @Override
    public UserRatingNegativeEvent setDimension2(final String value) {
        event.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return event.build();
    }

    @Override
    public UserRatingNegativeEvent setDimension3(final String value) {
        event.setDimension3(value);
        return this;
    }

    /**
     * Forwards to BaseEvent.setCount, not to setValue as the three-argument constructor does, and
     * returns this so it can chain with the dimension setters.
     */
    public UserRatingNegativeEvent setCount(final double count) {
        event.setCount(count);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        event.validate();
    }
}
