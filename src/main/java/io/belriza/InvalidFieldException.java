package io.belriza;

/**
 * An event holds a field that cannot be published.
 */
public class InvalidFieldException extends Exception {

    private final String field;

    public InvalidFieldException(final String field) {
        super("Invalid field: " + field);
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
