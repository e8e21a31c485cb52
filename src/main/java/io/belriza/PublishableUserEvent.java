/*
 * Immutable event produced by BaseEvent.build, holding the details, parameters, three dimensions,
 * an optional value with its unit and optional money.
 */
package io.belriza;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A built event, ready to be published.
 */
public class PublishableUserEvent {

    private final EventDetails details;
    private final Map<String, String> parameters;
    private final String dimension1;
    private final String dimension2;
    private final String dimension3;
    private final Double value;
    private final Unit unit;
    private final Money money;

    public PublishableUserEvent(final EventDetails details, final Map<String, String> parameters,
                                final String dimension1, final String dimension2, final String dimension3,
                                final Double value, final Unit unit, final Money money) {
        this.details = details;
        // Copies into a LinkedHashMap to keep the insertion order, then wraps it as unmodifiable.
        // Later setParameter calls on the builder therefore do not change this event. A null map
        // throws NullPointerException.
        this.parameters = Collections.unmodifiableMap(new LinkedHashMap<>(parameters));
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        this.value = value;
        this.unit = unit;
        this.money = money;
    }

    public EventDetails getDetails() {
        return details;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getDimension1() {
        return dimension1;
    }

    public String getDimension2() {
        return dimension2;
    }

    public String getDimension3() {
        return dimension3;
    }

    /**
     * @return the value, or null for an event without one
     */
    public Double getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    public Money getMoney() {
        return money;
    }

    @Override
    public String toString() {
        // Null dimensions print as "null". The value part is left out when the value is null, and
        // value 2.0 with SECONDS adds " value=2.0 SECONDS".
        return details + " " + parameters + " dimensions=[" + dimension1 + ", " + dimension2 + ", " + dimension3 + "]"
                + (value == null ? "" : " value=" + value + " " + unit) + (money == null ? "" : " money=" + money);
    }
}
