package io.belriza;

/**
 * What identifies an event: its name and the category, element and action it is made of.
 */
public class EventDetails {

    private final String name;
    private final String category;
    private final String element;
    private final String action;

    public EventDetails(final String name, final String category, final String element, final String action) {
        this.name = name;
        this.category = category;
        this.element = element;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getElement() {
        return element;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return name;
    }
}
