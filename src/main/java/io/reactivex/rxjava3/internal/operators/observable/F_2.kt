package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

/** The app's minified name for subscribeOn: [source] subscribed on [scheduler]; [l] is observeOn. */
class F_2<T : Any>(private val source: ObservableSource<T>, private val scheduler: Scheduler) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source).subscribeOn(scheduler).subscribe(observer)
    }

    fun l(scheduler: Scheduler): Observable<T> = observeOn(scheduler)
}
