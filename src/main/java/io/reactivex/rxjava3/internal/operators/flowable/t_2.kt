package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable

/** The app's minified name for just: a stream of the one [value]. */
class t_2<T : Any>(value: T) : ShortFlowable<T>() {
    override val source: Flowable<T> = Flowable.just(value)
}
