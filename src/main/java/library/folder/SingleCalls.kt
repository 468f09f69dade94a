package library.folder

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The short names the minified folder screens call on a Single: [g] maps the item. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Single<T>.g(mapper: Function<*, out R>): Single<R> =
    map(mapper as Function<in T, out R>)

/** [m] subscribes. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Single<T>.m(onNext: Consumer<*>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext as Consumer<in T>, onError)
