package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * An Observable that hands its observers to [source]; [g] and [k] map each item, [h] debounces
 * and [m] subscribes,
 * the short names the app's minified code calls.
 */
class g_2<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    /** The mappers of the minified code are raw: their value type is checked when it is used. */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> g(mapper: Function<*, out R>): g_2<R> = g_2(map(mapper as Function<in T, out R>))

    @Suppress("UNCHECKED_CAST")
    fun m(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
        subscribe(onNext as Consumer<in T>, onError)

    /** [g] with a transformer composes it (e.g. the io/main-thread scheduler transformer). */
    fun <R : Any> g(transformer: ObservableTransformer<in T, out R>): g_2<R> = g_2(compose(transformer))

    fun <R : Any> k(mapper: Function<*, out R>): g_2<R> = g(mapper)

    fun h(timeout: Long, unit: TimeUnit): g_2<T> = g_2(debounce(timeout, unit))

    /** timeout: an error when no item comes within [timeout]. */
    fun withTimeout(timeout: Long, unit: TimeUnit): g_2<T> = g_2(timeout(timeout, unit))

    /** blockingFirst: waits for the first item, or answers [default] when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun firstOrDefault(default: Any): Any = blockingFirst(default as T)

    /** The first item, waited for; [defaultItem] when none comes. */
    fun c(defaultItem: T): T = blockingFirst(defaultItem)
}
