/*
 * Makes a source that ignores requests obey them: the wrapper asks upstream for everything, counts
 * what the subscriber has requested, and forwards values while that count is positive. The first
 * value beyond it cancels upstream and ends the stream with MissingBackpressureException. The done
 * flag makes that error, or the first error or completion, the last signal.
 */
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.exceptions.MissingBackpressureException
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicLong

/** The app's minified name for the ERROR back-pressure strategy over [source]: more values than requested end in an error. */
class z_2<T : Any>(private val source: Flowable<T>) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.subscribe(object : Subscriber<T>, Subscription {
            private val requested = AtomicLong()
            private var upstream: Subscription? = null
            private var done = false

            override fun onSubscribe(s: Subscription) {
                upstream = s
                subscriber.onSubscribe(this)
                // Asked only after downstream's onSubscribe, so downstream can request first and
                // its count is in place before values arrive.
                s.request(Long.MAX_VALUE)
            }

            override fun onNext(t: T) {
                if (done) return
                if (requested.get() > 0L) {
                    subscriber.onNext(t)
                    requested.decrementAndGet()
                } else {
                    // Set before cancelling, so values the source still sends are dropped.
                    done = true
                    upstream?.cancel()
                    subscriber.onError(MissingBackpressureException("could not emit value due to lack of requests"))
                }
            }

            override fun onError(t: Throwable) {
                if (done) return
                done = true
                subscriber.onError(t)
            }

            override fun onComplete() {
                if (done) return
                done = true
                subscriber.onComplete()
            }

            override fun request(n: Long) {
                if (n > 0L) {
                    while (true) {
                        val r = requested.get()
                        // Adds n but caps at Long.MAX_VALUE on overflow: r = MAX_VALUE - 1 and n =
                        // 5 give MAX_VALUE.
                        val u = if (r + n < 0L) Long.MAX_VALUE else r + n
                        // Retries when onNext or another request changed the count between the
                        // read and the swap.
                        if (requested.compareAndSet(r, u)) break
                    }
                }
            }

            override fun cancel() {
                upstream?.cancel()
            }
        })
    }

}
