package io.belriza;

import unnamed.BaseEvent;
import unnamed.EventParameter;

/**
 * Thin wrapper around one builder that is fixed to the AD_INTERSTITIAL_OPEN event type. Every
 * setter forwards to that builder and returns this, so calls can be chained.
 */
public class AdInterstitialOpenEvent implements HasCustomDimensions {

    private final BaseEvent builder;

    /**
     * New interstitial ad open event without value.
     *
     * @param sdkSource   Name of the ad SDK that reported the event
     * @param adNetwork   Network that served the ad
     * @param adPlacement Placement of the ad that has generated the event
     */
    public AdInterstitialOpenEvent(String sdkSource, String adNetwork, String adPlacement) {
        this.builder = new BaseEvent(UserEvent.AD_INTERSTITIAL_OPEN);
        // The three ad fields are attached under fixed keys right after the builder is created.
        // They are therefore present before any dimension or value setter runs.
        this.builder.setParameter(EventParameter.AD_SDK_NAME, sdkSource);
        this.builder.setParameter(EventParameter.AD_NETWORK, adNetwork);
        this.builder.setParameter(EventParameter.AD_PLACEMENT, adPlacement);
    }

    /**
     * New interstitial ad open event with value.
     *
     * @param sdkSource   Name of the ad SDK that reported the event
     * @param adNetwork   Network that served the ad
     * @param adPlacement Placement of the ad that has generated the event
     * @param value       Numerical value associated with the event
     * @param timeUnit    Time unit of the value
     */
    public AdInterstitialOpenEvent(String sdkSource, String adNetwork, String adPlacement, double value, TimeUnitGroup timeUnit) {
        // The 0.0 passed here is not the event value. The setValue call below supplies the
        // caller's value together with its unit.
        this.builder = new BaseEvent(UserEvent.AD_INTERSTITIAL_OPEN, null, null, null, 0.0D, null, null, null);
        this.builder.setParameter(EventParameter.AD_SDK_NAME, sdkSource);
        this.builder.setParameter(EventParameter.AD_NETWORK, adNetwork);
        this.builder.setParameter(EventParameter.AD_PLACEMENT, adPlacement);
        // A null timeUnit throws NullPointerException here, so the object is never constructed.
        this.builder.setValue(value, timeUnit.getUnit());
    }

    /**
     * Sets the first custom dimension of the event
     */
    @Override
    public AdInterstitialOpenEvent setDimension1(String dimension) {
        this.builder.setDimension1(dimension);

        return this;
    }

    /**
     * Sets the second custom dimension of the event
     */
    @Override
    public AdInterstitialOpenEvent setDimension2(String dimension) {
        this.builder.setDimension2(dimension);

        return this;
    }

    /**
     * Sets the third custom dimension of the event
     */
    @Override
    public AdInterstitialOpenEvent setDimension3(String dimension) {
        this.builder.setDimension3(dimension);

        return this;
    }

    /**
     * Sets the event value in seconds.
     *
     * @param seconds The number representing the event value expressed in seconds
     */
    public AdInterstitialOpenEvent setSeconds(double seconds) {
        this.builder.setSeconds(seconds);

        return this;
    }

    /**
     * Sets the event value in milliseconds.
     *
     * @param milliseconds The number representing the event value expressed in milliseconds
     */
    public AdInterstitialOpenEvent setMilliseconds(double milliseconds) {
        this.builder.setMilliseconds(milliseconds);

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
