package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/** The app's minified name for onBackpressureLatest over [source]: a slow subscriber gets the newest value. */
class A_2<T : Any>(private val source: Flowable<T>) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.onBackpressureLatest().subscribe(subscriber)
    }
}
