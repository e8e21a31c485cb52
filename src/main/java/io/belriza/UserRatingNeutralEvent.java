/*
 * Builds a neutral-rating event around one BaseEvent tied to USER_RATING_NEUTRAL, with the element
 * name and id stored as parameters. One constructor attaches no count and the other attaches one
 * with Unit.COUNT. The dimension setters and setCount forward and return this, while build and
 * validate forward to the same wrapped event.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

@SuppressWarnings("unused")
public class UserRatingNeutralEvent implements HasCustomDimensions {

    private final BaseEvent event;

    public UserRatingNeutralEvent(final String elementName, final String elementId) {
        // Takes the one-argument BaseEvent path and attaches no value, so the event carries no
        // count until setCount is called.
        this.event = new BaseEvent(UserEvent.USER_RATING_NEUTRAL);
        this.event.setParameter(EventParameter.ELEMENT_NAME, elementName);
        this.event.setParameter(EventParameter.ELEMENT_ID, elementId);
    }

    public UserRatingNeutralEvent(final String elementName, final String elementId, final double count) {
        // Passes nulls and 0.0 after the descriptor, and the count arrives afterward through
        // setValue.
        this.event = new BaseEvent(UserEvent.USER_RATING_NEUTRAL, null, null, null, 0.0, null, null, null);
        this.event.setParameter(EventParameter.ELEMENT_NAME, elementName);
        this.event.setParameter(EventParameter.ELEMENT_ID, elementId);
        // Sends the count as a value in Unit.COUNT. For example, a count of 1 passes 1.0 and
        // Unit.COUNT.
        this.event.setValue(count, Unit.COUNT);
    }

    @Override
    public UserRatingNeutralEvent setDimension1(final String value) {
        event.setDimension1(value);
        return this;
    }

    @Override
    public UserRatingNeutralEvent setDimension2(final String value) {
        event.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return event.build();
    }

    @Override
    public UserRatingNeutralEvent setDimension3(final String value) {
        event.setDimension3(value);
        return this;
    }

    /**
     * Uses BaseEvent.setCount rather than the setValue call from the constructor, and returns this
     * for chaining.
     */
    public UserRatingNeutralEvent setCount(final double count) {
        event.setCount(count);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        event.validate();
    }
}
