package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Supplier
import org.reactivestreams.Publisher

/** The app's minified name for Flowable.defer: [supplier] makes the stream for each subscriber. */
class d_2<T : Any>(supplier: Supplier<*>) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> = Flowable.defer(supplier as Supplier<out Publisher<out T>>)
}
