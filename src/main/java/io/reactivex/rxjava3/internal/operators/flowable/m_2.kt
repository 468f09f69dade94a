package io.reactivex.rxjava3.internal.operators.flowable

/** The app's minified name for RxJava's Flowable over a Callable (one value, computed on subscribe). */
typealias m_2<T> = FlowableFromCallable<T>
