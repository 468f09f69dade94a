package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Predicate

/** The app's minified name for filter: only the values of [upstream] that pass [predicate]. */
class u_2<T : Any>(upstream: Flowable<T>, predicate: Predicate<*>) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> = upstream.filter(predicate as Predicate<in T>)
}
