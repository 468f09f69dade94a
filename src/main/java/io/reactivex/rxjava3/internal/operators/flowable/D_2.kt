package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable

/** The app's minified name for a Flowable that a scheduler or another operator was applied to. */
class D_2<T : Any>(override val source: Flowable<T>) : ShortFlowable<T>()
