package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observable
import org.reactivestreams.Subscriber

/** The app's minified name for RxJava's Flowable over an Observable, without back-pressure of its own. */
class o<T : Any>(private val source: ObservableSource<T>) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        Observable.wrap(source).toFlowable(BackpressureStrategy.MISSING).subscribe(subscriber)
    }
}
