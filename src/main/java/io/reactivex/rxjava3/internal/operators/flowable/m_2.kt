package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable
import org.reactivestreams.Subscriber

/**
 * The app's minified Flowable: over a Callable (one value, computed on subscribe) or over another
 * Flowable. e, k, f and g are its short names for map, subscribeOn, observeOn and subscribe.
 */
class m_2<T : Any> private constructor(private val source: Flowable<T>) : ab.d_2<T>() {

    /** The callables of the minified code are raw: their value type is checked when it is used. */
    @Suppress("UNCHECKED_CAST")
    constructor(callable: Callable<out T?>) : this(Flowable.fromCallable(callable as Callable<out T>))

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.subscribe(subscriber)
    }

    @Suppress("UNCHECKED_CAST")
    fun <R : Any> e(mapper: Function<*, out R>): m_2<R> = m_2(source.map(mapper as Function<in T, out R>))

    /** [map] for the raw callables' values (see [e]). */
    @JvmName("mapRaw")
    fun <R : Any> map(mapper: Function<*, out R>): m_2<R> = e(mapper)

    fun k(scheduler: Scheduler): m_2<T> = m_2(source.subscribeOn(scheduler))

    /** flatMap over the raw mappers of the minified code. */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> c(mapper: Function<*, out org.reactivestreams.Publisher<out R>>): m_2<R> =
        m_2(source.flatMap(mapper as Function<in T, out org.reactivestreams.Publisher<out R>>))

    /** [c] for the raw mappers whose result is a stream only at run time. */
    @JvmName("flatMapRaw")
    @Suppress("UNCHECKED_CAST")
    fun c(mapper: Function<*, *>): m_2<Any> =
        m_2(source.flatMap(mapper as Function<in T, out org.reactivestreams.Publisher<out Any>>))

    /** doOnError. */
    fun b(onError: Consumer<in Throwable>): m_2<T> = m_2(source.doOnError(onError))

    fun a(subscriber: Subscriber<in T>) = subscribe(subscriber)

    fun f(scheduler: Scheduler): m_2<T> = m_2(source.observeOn(scheduler))

    @Suppress("UNCHECKED_CAST")
    fun g(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
        source.subscribe(onNext as Consumer<in T>, onError)

    companion object {
        /** [flowable] under the short names. */
        @JvmStatic
        fun <T : Any> wrap(flowable: Flowable<T>): m_2<T> =
            flowable as? m_2<T> ?: m_2(flowable)
    }
}
