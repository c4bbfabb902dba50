package app.mediascan;

/**
 * Decides whether a scanned item is left out: filter returns true for an item to drop.
 */
public interface MediaFilter<T> {
    boolean filter(T value);
}
