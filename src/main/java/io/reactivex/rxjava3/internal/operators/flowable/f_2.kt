package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/**
 * The app's minified name for RxJava's latest-value back-pressure operator over [source]: a slow
 * subscriber gets the newest value, older ones are dropped.
 */
class f_2<T : Any>(private val source: Flowable<T>) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.onBackpressureLatest().subscribe(subscriber)
    }
}
