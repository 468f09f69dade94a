package io.reactivex.rxjava3.operators;

/** A simple queue whose poll() throws nothing, as the app's queues (app.queue.LinkedSimpleQueue) implement it. */
public interface f_2<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
