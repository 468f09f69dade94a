package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/** The app's minified name for onErrorResumeNext: on an error, [fallback] gives the stream to go on with. */
class B_2<T : Any>(upstream: Flowable<T>, fallback: Function<in Throwable, out Publisher<*>>) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> =
        upstream.onErrorResumeNext(fallback as Function<in Throwable, out Publisher<out T>>)
}
