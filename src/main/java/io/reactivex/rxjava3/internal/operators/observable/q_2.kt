package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import org.reactivestreams.Publisher

/** The app's minified name for RxJava's Observable over a Publisher; [g] filters and [m] subscribes. */
class q_2<T : Any>(private val source: Publisher<out T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        Observable.fromPublisher(source).subscribe(observer)
    }

    /** The predicates of the minified code are raw: their value type is checked when it is used. */
    @Suppress("UNCHECKED_CAST")
    fun g(predicate: Predicate<*>): g_2<T> = g_2(filter(predicate as Predicate<in T>))

    @Suppress("UNCHECKED_CAST")
    fun m(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
        subscribe(onNext as Consumer<in T>, onError)
}
