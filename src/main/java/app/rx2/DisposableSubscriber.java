/*
 * Base for a Reactive Streams subscriber that can also be disposed. It keeps at most one upstream
 * Subscription in an atomic slot and a DisposableGroup of extra resources. An atomic counter holds
 * any demand recorded before a subscription arrives. Disposal cancels upstream, and only the call
 * that actually cancels also disposes the group.
 */
package app.rx2;

import app.typeface.SharedHelpers;

import disposables.DisposableGroup;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import app.reactive.Subscription;

public abstract class DisposableSubscriber<T> implements Subscriber<T>, Disposable {

    public final AtomicReference<Subscription> s = new AtomicReference<>();

    public final DisposableGroup resources = new DisposableGroup();

    public final AtomicLong requested = new AtomicLong();

    @Override
    public final void dispose() {
        // cancel returns true only for the caller that swapped in CANCELLED, so the resources are
        // disposed once.
        if (SubscriptionHelper.cancel(s)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return s.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        Class<?> c = getClass();
        Objects.requireNonNull(subscription, "next is null");
        AtomicReference<Subscription> upstream = s;
        // Accept only the first subscription; later ones are cancelled
        for (; ; ) {
            if (upstream.compareAndSet(null, subscription)) {
                // Demand recorded before the subscription existed is taken and zeroed in one step,
                // then forwarded.
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    subscription.request(r);
                }
                // With the slot now filled, this asks upstream for unbounded demand.
                SubscriptionHelper.deferredRequest(upstream, requested, Long.MAX_VALUE);
                return;
            }
            if (upstream.get() != null) {
                subscription.cancel();
                // A CANCELLED slot means the subscriber was disposed first, so the newcomer is
                // just cancelled; any other occupant means a second onSubscribe, which is
                // reported.
                if (upstream.get() != SubscriptionHelper.CANCELLED) {
                    SharedHelpers.rejectDuplicateSubscription(c);
                }
                return;
            }
        }
    }
}
