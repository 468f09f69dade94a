package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** The app's minified name for Observable.just: emits [value], then completes. */
class x_2<T : Any>(private val value: T) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.just(value).subscribe(observer)
    }
}
