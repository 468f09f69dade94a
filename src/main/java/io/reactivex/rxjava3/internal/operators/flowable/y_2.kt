package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/** The app's minified name for onBackpressureDrop over [source]: values a slow subscriber has no room for are dropped. */
class y_2<T : Any>(private val source: Flowable<T>) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.onBackpressureDrop().subscribe(subscriber)
    }
}
