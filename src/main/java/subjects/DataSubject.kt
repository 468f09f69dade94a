/*
 * Wraps another Subject and forwards every subscription, event and state query to it, so
 * subclasses choose the behaviour by the subject they pass in.
 */
package subjects

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** An event stream that passes each value on to the observers subscribed at that time. */
open class DataSubject<T : Any> protected constructor(private val inner: Subject<T>) : Subject<T>() {

    /**
     * The default inner subject is a serialized PublishSubject, so calls from several threads
     * reach observers one at a time, and late subscribers miss earlier values.
     */
    constructor() : this(PublishSubject.create<T>().toSerialized())

    override fun hasObservers(): Boolean = inner.hasObservers()

    override fun hasThrowable(): Boolean = inner.hasThrowable()

    override fun hasComplete(): Boolean = inner.hasComplete()

    override fun getThrowable(): Throwable? = inner.throwable

    override fun subscribeActual(observer: Observer<in T>) = inner.subscribe(observer)

    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)

    override fun onNext(t: T) = inner.onNext(t)

    override fun onError(e: Throwable) = inner.onError(e)

    override fun onComplete() = inner.onComplete()
}
