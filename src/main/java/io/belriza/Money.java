/*
 * Holds an amount as a double with its currency string; toString joins them with a space, so 9.99
 * and "USD" give "9.99 USD".
 */
package io.belriza;

/**
 * An amount of money in a currency.
 */
public class Money {

    private final double amount;
    private final String currency;

    public Money(final double amount, final String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return amount + " " + currency;
    }
}
