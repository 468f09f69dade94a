package reactive

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** A thread-safe publish subject: every value passed to [onNext] goes to the current subscribers. */
class DataSubject<T : Any> : Subject<T>() {
    private val subject: Subject<T> = PublishSubject.create<T>().toSerialized()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onNext(t: T) = subject.onNext(t)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()
    override fun hasObservers() = subject.hasObservers()
    override fun hasThrowable() = subject.hasThrowable()
    override fun hasComplete() = subject.hasComplete()
    override fun getThrowable(): Throwable? = subject.throwable

    /** The minified name of [toFlowable] that the callers use. */
    fun q(strategy: BackpressureStrategy): Flowable<T> = toFlowable(strategy)
}
