/*
 * Handle a subscriber uses to request n more items or to cancel.
 */
package app.reactive;

public interface Subscription {
    void cancel();

    void request(long n);
}
