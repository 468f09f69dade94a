/*
 * Stream receiver with callbacks for its subscription, its items, an error and completion.
 */
package app.reactive;

public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
