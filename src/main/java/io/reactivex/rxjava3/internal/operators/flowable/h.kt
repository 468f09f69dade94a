package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** The app's minified name for doOnEach: callbacks for each value, the error and the completion. */
class h<T : Any>(
    upstream: Flowable<T>,
    onNext: Consumer<*>,
    onError: Consumer<in Throwable>,
    onComplete: Action
) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> =
        upstream.doOnNext(onNext as Consumer<in T>).doOnError(onError).doOnComplete(onComplete)
}
