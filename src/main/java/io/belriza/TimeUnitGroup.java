package io.belriza;

/**
 * The time units an ad event's value may carry.
 */
public enum TimeUnitGroup {
    SECONDS(Unit.SECONDS),
    MILLISECONDS(Unit.MILLISECONDS);

    private final Unit unit;

    TimeUnitGroup(final Unit unit) {
        this.unit = unit;
    }

    /**
     * @return the value unit of this time unit
     */
    public Unit getUnit() {
        return unit;
    }
}
