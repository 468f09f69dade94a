package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** The app's minified name for doOnNext: [onNext] sees each value of [upstream]. */
class g_2<T : Any>(upstream: Flowable<T>, onNext: Consumer<*>) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> = upstream.doOnNext(onNext as Consumer<in T>)

    /** subscribe(): runs the stream for its side effects. */
    fun h(): Disposable = subscribe()
}
