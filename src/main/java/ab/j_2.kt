/*
 * Wraps any ObservableSource as an Observable whose subscriptions go straight to that source.
 * Operators that stay in this class (subscribeOn, zip, combineLatest) wrap their result in a new
 * j_2, so chains keep the short method names. The mapping and subscribing methods build a g_2
 * around this wrapper and call it.
 */
package ab

import app.functional.BinaryFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.g_2

/**
 * The app's minified Observable: [r] zips two sources and [d] combines their latest items through
 * the app's [BinaryFunction]s; [o] subscribes on a scheduler, [b] waits for the first item,
 * [g]/[k] map and [m] subscribes.
 */
class j_2<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {

    /**
     * Each subscriber is handed to the wrapped source unchanged, so a j_2 adds no behaviour of its
     * own.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    fun o(scheduler: Scheduler): j_2<T> = j_2(subscribeOn(scheduler))

    /**
     * Blocks the calling thread until the first item arrives; RxJava throws NoSuchElementException
     * if the source completes empty.
     */
    fun b(): T = blockingFirst()

    fun <R : Any> g(mapper: Function<*, out R>): g_2<R> = g_2(this).g(mapper)

    /**
     * Same as g.
     */
    fun <R : Any> k(mapper: Function<*, out R>): g_2<R> = g(mapper)

    fun m(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable = g_2(this).m(onNext, onError)

    companion object {
        // The unchecked cast lets one BinaryFunction of any type arguments act as a BiFunction
        // over Any. A mismatched item type shows up as a ClassCastException only when apply runs.
        @Suppress("UNCHECKED_CAST")
        private fun combiner(function: BinaryFunction<*, *, *>): BiFunction<Any, Any, Any> =
            BiFunction { first, second -> (function as BinaryFunction<Any, Any, Any>).apply(first, second) }

        // Zip pairs items by position: a1,a2,a3 with b1,b2 gives f(a1,b1) and f(a2,b2), then ends
        // with the shorter source.
        @JvmStatic
        fun r(first: ObservableSource<*>, second: ObservableSource<*>, function: BinaryFunction<*, *, *>): j_2<Any> =
            j_2(Observable.zip(cast(first), cast(second), combiner(function)))

        // Emits only after both sources have emitted, then on every emission with the other's
        // latest item: a1, b1, a2 gives f(a1,b1) and f(a2,b1).
        @JvmStatic
        fun d(first: ObservableSource<*>, second: ObservableSource<*>, function: BinaryFunction<*, *, *>): j_2<Any> =
            j_2(Observable.combineLatest(cast(first), cast(second), combiner(function)))

        @Suppress("UNCHECKED_CAST")
        private fun cast(source: ObservableSource<*>): ObservableSource<Any> = source as ObservableSource<Any>
    }
}
