package io.belriza;

/**
 * An event with three custom dimensions that can be built and validated.
 */
public interface HasCustomDimensions {

    HasCustomDimensions setDimension1(String dimension);

    HasCustomDimensions setDimension2(String dimension);

    HasCustomDimensions setDimension3(String dimension);

    PublishableUserEvent build();

    void validate() throws InvalidFieldException;
}
