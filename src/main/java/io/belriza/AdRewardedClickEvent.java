package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

/**
 * Thin wrapper around one builder fixed to AD_REWARDED_CLICK. Its value is a count, so it offers
 * setCount and has no seconds or milliseconds setters.
 */
public class AdRewardedClickEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    /**
     * New rewarded ad click event without value.
     *
     * @param sdkSource   Name of the ad SDK that reported the event
     * @param adNetwork   Network that served the ad
     * @param adPlacement Placement of the ad that has generated the event
     */
    public AdRewardedClickEvent(String sdkSource, String adNetwork, String adPlacement) {
        this.builder = new BaseEvent(UserEvent.AD_REWARDED_CLICK);
        // The ad fields are attached under fixed keys before any optional setter can run.
        this.builder.setParameter(EventParameter.AD_SDK_NAME, sdkSource);
        this.builder.setParameter(EventParameter.AD_NETWORK, adNetwork);
        this.builder.setParameter(EventParameter.AD_PLACEMENT, adPlacement);
    }

    /**
     * New rewarded ad click event with a count value.
     *
     * @param sdkSource   Name of the ad SDK that reported the event
     * @param adNetwork   Network that served the ad
     * @param adPlacement Placement of the ad that has generated the event
     * @param value       Numerical value associated with the event, stored as a count
     */
    public AdRewardedClickEvent(String sdkSource, String adNetwork, String adPlacement, double value) {
        // The 0.0 here is a placeholder. The value the caller passes is applied by setValue below.
        this.builder = new BaseEvent(UserEvent.AD_REWARDED_CLICK, null, null, null, 0.0D, null, null, null);
        this.builder.setParameter(EventParameter.AD_SDK_NAME, sdkSource);
        this.builder.setParameter(EventParameter.AD_NETWORK, adNetwork);
        this.builder.setParameter(EventParameter.AD_PLACEMENT, adPlacement);
        // The unit is always COUNT, which is why this constructor takes no unit argument.
        this.builder.setValue(value, Unit.COUNT);
    }

    /**
     * Sets the first custom dimension of the event
     */
    @Override
    public AdRewardedClickEvent setDimension1(String dimension) {
        this.builder.setDimension1(dimension);

        return this;
    }

    /**
     * Sets the second custom dimension of the event
     */
    @Override
    public AdRewardedClickEvent setDimension2(String dimension) {
        this.builder.setDimension2(dimension);

        return this;
    }

    /**
     * Sets the third custom dimension of the event
     */
    @Override
    public AdRewardedClickEvent setDimension3(String dimension) {
        this.builder.setDimension3(dimension);

        return this;
    }

    /**
     * Sets the event value as a count.
     *
     * @param count The number representing the event value as a count
     */
    public AdRewardedClickEvent setCount(double count) {
        this.builder.setCount(count);

        return this;
    }

    /**
     * Build the custom user event ready for consumption
     *
     * @return The event object, ready to be consumed
     */
    @Override
    public PublishableUserEvent build() {
        // Delegates to the single builder that every setter above writes to.
        return this.builder.build();
    }

    /**
     * Validates the data of the event.
     *
     * @throws InvalidFieldException Validation error
     */
    @Override
    public void validate() throws InvalidFieldException {
        // An invalid field is reported as InvalidFieldException, not as a return value.
        this.builder.validate();
    }
}
