/*
 * Mutable builder for events. Every constructor passes its arguments to the eight-argument form,
 * and the setters return this so calls can be chained. build() copies the current state into a
 * PublishableUserEvent. validate() is a separate step that build() does not call, so callers run
 * it themselves before building.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import io.belriza.EventDetails;
import io.belriza.HasCustomDimensions;
import io.belriza.InvalidFieldException;
import io.belriza.Money;
import io.belriza.PublishableUserEvent;
import io.belriza.Unit;

/**
 * The builder behind every event: details, parameters, custom dimensions 1-3, an optional value with
 * its unit and optional money.
 */
public class BaseEvent implements HasCustomDimensions {

    private final EventDetails details;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String dimension1;
    private String dimension2;
    private String dimension3;
    private Double value;
    private Unit unit;
    private Money money;

    /**
     * A custom event known by its name alone.
     */
    public BaseEvent(final String name) {
        // Category, element and action stay null; only the name is checked by validate.
        this(new EventDetails(name, null, null, null));
    }

    public BaseEvent(final EventDetails details) {
        this(details, null, null, null);
    }

    public BaseEvent(final EventDetails details, final String dimension1) {
        this(details, dimension1, null, null);
    }

    public BaseEvent(final EventDetails details, final String dimension1, final String dimension2) {
        this(details, dimension1, dimension2, null);
    }

    public BaseEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3) {
        // Passes 0.0 with a null unit, so the value stays null rather than becoming zero.
        this(details, dimension1, dimension2, dimension3, 0.0, null, null, null);
    }

    public BaseEvent(final EventDetails details, final double value, final Unit unit) {
        this(details, null, null, null, value, unit, null, null);
    }

    public BaseEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3, final double value, final Unit unit) {
        this(details, dimension1, dimension2, dimension3, value, unit, null, null);
    }

    public BaseEvent(final EventDetails details, final Money money) {
        this(details, null, null, null, 0.0, null, money, null);
    }

    public BaseEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3, final Money money) {
        this(details, dimension1, dimension2, dimension3, 0.0, null, money, null);
    }

    /**
     * The full form. The value counts only with a unit; {@code reserved} is what the wrappers pass as null.
     */
    public BaseEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3,
                     final double value, final Unit unit, final Money money, final Object reserved) {
        this.details = details;
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        // The value is stored only together with a unit, so a call with 5.0 and a null unit leaves
        // the value null and leaves it out of toString.
        if (unit != null) {
            setValue(value, unit);
        }
        this.money = money;
    }

    public BaseEvent setParameter(final String key, final String parameter) {
        // A repeated key replaces its value but keeps its first position, because the map is a
        // LinkedHashMap.
        parameters.put(key, parameter);
        return this;
    }

    @Override
    public BaseEvent setDimension1(final String dimension) {
        this.dimension1 = dimension;
        return this;
    }

    @Override
    public BaseEvent setDimension2(final String dimension) {
        this.dimension2 = dimension;
        return this;
    }

    @Override
    public BaseEvent setDimension3(final String dimension) {
        this.dimension3 = dimension;
        return this;
    }

    /**
     * A later call overwrites both fields, so setCount followed by setSeconds leaves the unit as
     * SECONDS.
     */
    public BaseEvent setValue(final double value, final Unit unit) {
        this.value = value;
        this.unit = unit;
        return this;
    }

    public BaseEvent setCount(final double count) {
        return setValue(count, Unit.COUNT);
    }

    public BaseEvent setSeconds(final double seconds) {
        return setValue(seconds, Unit.SECONDS);
    }

    public BaseEvent setMilliseconds(final double milliseconds) {
        return setValue(milliseconds, Unit.MILLISECONDS);
    }

    @Override
    public PublishableUserEvent build() {
        // Each build copies the parameters, so an event already built keeps the parameters it was
        // built with.
        return new PublishableUserEvent(details, parameters, dimension1, dimension2, dimension3, value, unit, money);
    }

    @Override
    public void validate() throws InvalidFieldException {
        if (isBlank(details.getName())) {
            throw new InvalidFieldException("name");
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // Parameters are checked in insertion order, and the exception names the key of the
            // first null or blank value.
            if (isBlank(parameter.getValue())) {
                throw new InvalidFieldException(parameter.getKey());
            }
        }
        // A null value passes this check; only NaN or an infinite value set through setValue is
        // rejected.
        if (value != null && (value.isNaN() || value.isInfinite())) {
            throw new InvalidFieldException("value");
        }
    }

    private static boolean isBlank(final String text) {
        // "  " trims to empty and counts as blank, just like null.
        return text == null || text.trim().isEmpty();
    }
}
