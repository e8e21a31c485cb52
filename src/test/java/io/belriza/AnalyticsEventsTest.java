/*
 * Builds each kind of analytics event through its builder and checks what build() puts on the
 * PublishableUserEvent. It covers the details constant, the parameter map, the three dimensions,
 * the value with its unit, and money. Ad events take SDK, network and placement plus an optional
 * timed or counted value. Element, rating and verification events fill fixed parameter keys.
 * UserEvent builds custom or constant-named events from its several constructors.
 */
package io.belriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AnalyticsEventsTest {

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. Map equality ignores order, so the insertion order kept here does not affect the
     * assertions.
     */
    private static Map<String, String> params(String... keysAndValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void adEventsCarryTheirFieldsDimensionsAndValue() {
        // Dimensions are set through the builder chain before build(), and each setter returns the
        // builder.
        PublishableUserEvent timed = new AdRewardedLoadEvent("sdk", "net", "place", 1.5, TimeUnitGroup.MILLISECONDS)
                .setDimension1("d1").setDimension2("d2").setDimension3("d3").build();
        assertEquals(UserEvent.AD_REWARDED_LOAD, timed.getDetails());
        assertEquals(params("ad_sdk_name", "sdk", "ad_network", "net", "ad_placement", "place"), timed.getParameters());
        assertEquals(Arrays.asList("d1", "d2", "d3"), Arrays.asList(timed.getDimension1(), timed.getDimension2(), timed.getDimension3()));
        // The value keeps the given 1.5, and TimeUnitGroup.MILLISECONDS maps to Unit.MILLISECONDS.
        assertEquals(1.5, timed.getValue(), 0.0);
        assertEquals(Unit.MILLISECONDS, timed.getUnit());

        PublishableUserEvent counted = new AdOfferwallShowEvent("sdk", "net", "place", 3).build();
        // An int count gives Unit.COUNT, with the count as a double value: 3 becomes 3.0.
        assertEquals(Unit.COUNT, counted.getUnit());
        assertEquals(3.0, counted.getValue(), 0.0);

        PublishableUserEvent plain = new AdInterstitialOpenEvent("sdk", "net", "place").build();
        // Without a count or time the value is null, not 0.
        assertNull(plain.getValue());
        // setSeconds switches the unit to SECONDS.
        assertEquals(Unit.SECONDS, new AdInterstitialOpenEvent("s", "n", "p").setSeconds(2).build().getUnit());
    }

    @Test
    public void elementEventsCarryNameAndId() {
        // Eight element event types, all expected to share the same element_name and element_id
        // parameters.
        List<HasCustomDimensions> events = Arrays.asList(
                new UserButtonClickEvent("Buy", "b1"), new UserButtonShowEvent("Buy", "b1"),
                new UserCardClickEvent("Buy", "b1"), new UserCardShowEvent("Buy", "b1"),
                new UserDialogShowEvent("Buy", "b1"), new UserNotificationClickEvent("Buy", "b1"),
                new UserNotificationShowEvent("Buy", "b1"), new UserScreenShowEvent("Buy", "b1"));
        for (HasCustomDimensions event : events) {
            assertEquals(params("element_name", "Buy", "element_id", "b1"), event.build().getParameters());
        }
        assertEquals(UserEvent.USER_CARD_SHOW, new UserCardShowEvent("a", "b").build().getDetails());
    }

    @Test
    public void ratingsWithAndWithoutCount() {
        // No count gives a null value; the count can come from the constructor or from setCount,
        // and either one becomes a double.
        assertNull(new UserRatingProvideEvent("Photo", "p").build().getValue());
        assertEquals(4.0, new UserRatingPositiveEvent("Photo", "p", 4).build().getValue(), 0.0);
        assertEquals(2.0, new UserRatingNeutralEvent("Photo", "p").setCount(2).build().getValue(), 0.0);
        PublishableUserEvent negative = new UserRatingNegativeEvent("Photo", "p", 1).build();
        assertEquals(UserEvent.USER_RATING_NEGATIVE, negative.getDetails());
        assertEquals(Unit.COUNT, negative.getUnit());
        assertEquals("Photo", negative.getParameters().get("element_name"));
    }

    @Test
    public void registrationAndUsageEventsHaveTheirDetails() {
        assertEquals(UserEvent.REGISTRATION_TOS_SHOW, new RegistrationTosShowEvent().build().getDetails());
        assertEquals(UserEvent.USAGE_PERMISSION_GRANT, new UsagePermissionGrantEvent().build().getDetails());
        assertEquals(UserEvent.USAGE_PERMISSION_REQUIRED, new UsagePermissionRequiredEvent().build().getDetails());
        assertEquals(UserEvent.USAGE_REQUEST_ACCEPT, new UsageRequestAcceptEvent().build().getDetails());
        assertEquals(UserEvent.USAGE_REQUEST_DECLINE, new UsageRequestDeclineEvent().build().getDetails());
        // Events without constructor fields still take dimensions through the builder.
        assertEquals("x", new UsageRequestShowEvent().setDimension2("x").build().getDimension2());
    }

    @Test
    public void verificationEventsCarryTheMethod() {
        List<HasCustomDimensions> events = Arrays.asList(
                new VerificationProcessStartEvent("sms"), new VerificationProcessCancelEvent("sms"),
                new VerificationProcessFinishEvent("sms"), new VerificationProcessFailEvent("sms"),
                new VerificationProcessNumberrequestedEvent("sms"), new VerificationProcessNumbervalidEvent("sms"),
                new VerificationProcessCoderequestedEvent("sms"), new VerificationProcessCodevalidEvent("sms"));
        for (HasCustomDimensions event : events) {
            assertEquals(params("method", "sms"), event.build().getParameters());
        }
    }

    @Test
    public void customEventsThroughUserEvent() {
        // A plain string builds a custom event whose details carry that name.
        assertEquals("level_up", new UserEvent("level_up").build().getDetails().getName());
        PublishableUserEvent withArgs = new UserEvent(UserEvent.PURCHASE_OPTION_CLICK, "a", "b").build();
        // Two arguments fill dimensions 1 and 2; the third stays null.
        assertEquals(Arrays.asList("a", "b", null), Arrays.asList(withArgs.getDimension1(), withArgs.getDimension2(), withArgs.getDimension3()));
        PublishableUserEvent timed = new UserEvent(UserEvent.PROGRESSION_LEVEL_FINISH, "a", "b", "c", 30, Unit.SECONDS).build();
        assertEquals(30.0, timed.getValue(), 0.0);
        assertEquals("c", timed.getDimension3());
        Money money = new Money(9.99, "EUR");
        // Money is compared with equals, so the built event must return an equal Money object.
        assertEquals(money, new UserEvent(UserEvent.PURCHASE_OPTION_CONFIRM, money).build().getMoney());
    }
}
