/*
 * Wraps a downstream Subscriber so that signals from several threads reach it one at a time. The
 * first caller that finds emitting false delivers its signal directly. Callers that arrive during
 * delivery append to queue under the object's lock, and emitLoop drains it until it is empty. done
 * records that a terminal signal was accepted, and later signals are dropped or reported. request
 * and cancel go straight to upstream, so onSubscribe must run first.
 */
package app.rx2;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;
import app.reactive.Subscription;

import plugins.ErrorReporter;

public final class SerializedSubscriber<T> implements Subscriber<T>, Subscription {
    public final Subscriber downstream;

    public Subscription upstream;

    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializedSubscriber(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate refuses a second subscription, so upstream is assigned once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // Downstream receives this wrapper as its Subscription, so its requests and cancels
            // pass through here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // This volatile check skips the lock after termination; it is repeated inside the lock
        // because done can change in between.
        if (done) {
            return;
        }
        // A null value cancels upstream and becomes a NullPointerException error, because Reactive
        // Streams forbids null elements.
        if (t == null) {
            upstream.cancel();

            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    // The queue is created only when signals collide; each link holds four
                    // entries.
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock so downstream code never runs while holding it; emitLoop then
        // delivers whatever queued up meanwhile.
        downstream.onNext(t);

        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        // Downstream may see only one terminal signal, so an error that arrives late goes to
        // ErrorReporter instead.
        if (done) {
            ErrorReporter.report(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    // The error goes into the queue's first slot, so the emitter reaches it before
                    // the values that were pending.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }

                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            ErrorReporter.report(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                // Unlike an error, completion is appended, so values already queued are delivered
                // before it.
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    void emitLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                // The batch is detached under the lock; new signals start a fresh queue while this
                // one is delivered without the lock.
                q = queue;
                if (q == null) {
                    // emitting is cleared under the same lock that the adders check, so a queued
                    // signal is never left without a thread to drain it.
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Stops once a terminal notification has been delivered
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
