/*
 * Holds one quote's text, fixed when the item is created.
 */
package app.common;

/**
 * One quote of a category, as ConfidenceQuotes lists it and QuotesAdapter shows it on a card.
 */
public final class QuoteItem {
    public final String text;

    public QuoteItem(String text) {
        this.text = text;
    }
}
