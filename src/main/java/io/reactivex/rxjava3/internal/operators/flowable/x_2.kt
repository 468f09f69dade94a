/*
 * Buffers up to capacity values that the subscriber has not yet requested, building a new buffer
 * for each subscription.
 */
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/** The app's minified name for onBackpressureBuffer(capacity) over [source]. */
class x_2<T : Any>(private val source: Flowable<T>, private val capacity: Int) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        // When more than capacity values wait unrequested, onBackpressureBuffer ends the stream
        // with an error.
        source.onBackpressureBuffer(capacity).subscribe(subscriber)
    }
}
