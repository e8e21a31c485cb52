/*
 * Builds a notification-show event around one BaseEvent tied to USER_NOTIFICATION_SHOW, with the
 * element name and id stored as parameters. Each dimension setter forwards to that event and
 * returns this for chaining. Build and validate hand off to the same wrapped instance, so they see
 * every earlier setter call.
 */
package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

@SuppressWarnings("unused")
public class UserNotificationShowEvent implements HasCustomDimensions {
    private final BaseEvent event;
    public UserNotificationShowEvent(final String elementName, final String elementId) {
        // Everything after the descriptor is passed as null or 0.0. Name and id go in as
        // parameters immediately afterward, so the event has them from construction on.
        this.event = new BaseEvent(UserEvent.USER_NOTIFICATION_SHOW, null, null, null, 0.0, null, null, null);
        this.event.setParameter(EventParameter.ELEMENT_NAME, elementName);
        this.event.setParameter(EventParameter.ELEMENT_ID, elementId);
    }


    @Override
    public UserNotificationShowEvent setDimension1(final String value) {
        event.setDimension1(value);
        return this;
    }

    @Override
    public UserNotificationShowEvent setDimension2(final String value) {
        event.setDimension2(value);
        return this;
    }

    @Override
    public PublishableUserEvent build() {
        return event.build();
    }

    @Override
    public UserNotificationShowEvent setDimension3(final String value) {
        event.setDimension3(value);
        return this;
    }

    @Override
    public void validate() throws InvalidFieldException {
        event.validate();
    }
}
