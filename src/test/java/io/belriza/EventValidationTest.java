/*
 * Checks validate() on analytics events: good events pass, and bad ones throw
 * InvalidFieldException naming the blank field or the non-finite value.
 */
package io.belriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EventValidationTest {

    private static void assertInvalid(HasCustomDimensions event, String field) {
        try {
            event.validate();
            // fail throws an AssertionError, which the catch below does not match, so an event
            // that validates fails the test.
            fail("validated: " + field);
        } catch (InvalidFieldException exception) {
            assertEquals(field, exception.getField());
        }
    }

    @Test
    public void goodEventsPass() throws InvalidFieldException {
        new UserButtonClickEvent("Buy", "b1").validate();
        new AdRewardedOpenEvent("sdk", "net", "place", 2, TimeUnitGroup.SECONDS).validate();
        new UserEvent(UserEvent.USER_SCREEN_SHOW, 1, Unit.COUNT).validate();
    }

    @Test
    public void blankOrMissingFieldsAreNamed() {
        assertInvalid(new UserButtonShowEvent(" ", "b1"), "element_name");
        // A blank custom event name is reported under the field "name".
        assertInvalid(new UserEvent(" "), "name");
    }

    @Test
    public void valueMustBeFinite() {
        // NaN and positive infinity are both rejected, and reported under "value".
        assertInvalid(new UserRatingProvideEvent("a", "b", Double.NaN), "value");
        assertInvalid(new AdInterstitialStartEvent("s", "n", "p").setMilliseconds(Double.POSITIVE_INFINITY), "value");
    }
}
