package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The app's minified name for a mapped Observable: it hands its observers to [source]; [k] maps
 * each item again and [m] subscribes, the short names the minified code calls.
 */
class z_2<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    /** The mappers of the minified code are raw: their value type is checked when it is used. */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> k(mapper: Function<*, out R>): z_2<R> = z_2(map(mapper as Function<in T, out R>))

    /** [k] under the other short name the minified code calls. */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> g(mapper: Function<*, out R>): z_2<R> = z_2(map(mapper as Function<in T, out R>))

    /** [k] for the raw mappers of the minified code whose value types are nullable (db.h<Any?, Any?>). */
    @JvmName("mapRaw")
    @Suppress("UNCHECKED_CAST")
    fun k(mapper: Function<*, *>): z_2<Any> = z_2(map(mapper as Function<in T, out Any>))

    @Suppress("UNCHECKED_CAST")
    fun m(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
        subscribe(onNext as Consumer<in T>, onError)
}
