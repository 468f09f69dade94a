package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * A Flowable over [source] with the short names that the app's minified code calls on its
 * operators: a subscribe(subscriber), b doOnError / doFinally, c flatMap, e map, f observeOn,
 * g subscribe(onNext, onError), k subscribeOn.
 */
abstract class ShortFlowable<T : Any> : Flowable<T>() {

    protected abstract val source: Flowable<T>

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.subscribe(subscriber)
    }

    fun a(subscriber: Subscriber<in T>) = subscribe(subscriber)

    /** [a] for the subscribers of the raw mappers' values, whose type is checked when they are used. */
    @JvmName("subscribeRaw")
    @Suppress("UNCHECKED_CAST")
    fun a(subscriber: Subscriber<*>) = subscribe(subscriber as Subscriber<in T>)

    fun b(onError: Consumer<in Throwable>): D_2<T> = D_2(doOnError(onError))

    fun b(onFinally: Action): D_2<T> = D_2(doFinally(onFinally))

    /** The mappers of the minified code are raw: their value type is checked when it is used. */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> c(mapper: Function<*, out Publisher<out R>>): D_2<R> =
        D_2(flatMap(mapper as Function<in T, out Publisher<out R>>))

    /** [c] for the raw mappers whose result is a stream only at run time. */
    @JvmName("flatMapRaw")
    @Suppress("UNCHECKED_CAST")
    fun c(mapper: Function<*, *>): D_2<Any> = D_2(flatMap(mapper as Function<in T, out Publisher<out Any>>))

    @Suppress("UNCHECKED_CAST")
    fun <R : Any> e(mapper: Function<*, out R>): D_2<R> = D_2(map(mapper as Function<in T, out R>))

    /** [e] for the raw mappers whose value types are nullable (Transformer<Any?, Any?>). */
    @JvmName("mapNullable")
    @Suppress("UNCHECKED_CAST")
    fun e(mapper: Function<*, *>): D_2<Any> = D_2(map(mapper as Function<in T, out Any>))

    /** [map] for the raw mappers of the minified code (see [e]). */
    @JvmName("mapRaw")
    fun <R : Any> map(mapper: Function<*, out R>): D_2<R> = e<R>(mapper)

    fun f(scheduler: Scheduler): D_2<T> = D_2(observeOn(scheduler))

    @Suppress("UNCHECKED_CAST")
    fun g(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
        subscribe(onNext as Consumer<in T>, onError)

    fun k(scheduler: Scheduler): D_2<T> = D_2(subscribeOn(scheduler))
}
