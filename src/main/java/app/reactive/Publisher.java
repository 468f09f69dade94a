/*
 * Push source: subscribe attaches a subscriber to receive its items.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
