/*
 * A Completable that runs its action on the subscribing thread once per subscription, then signals
 * either completion or the error the action threw.
 */
package reactive

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Action

/** A Completable that runs [action] on subscription and completes, or signals what it threw. */
class ActionCompletable(val action: Action) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val disposable = Disposable.empty()
        observer.onSubscribe(disposable)
        // An observer that disposes inside onSubscribe gets no run of the action and no signal.
        if (disposable.isDisposed) return
        try {
            action.run()
        } catch (t: Throwable) {
            // Fatal errors such as VirtualMachineError are rethrown instead of being delivered,
            // and an error that arrives after disposal is not delivered.
            Exceptions.throwIfFatal(t)
            if (!disposable.isDisposed) observer.onError(t)
            return
        }
        if (!disposable.isDisposed) observer.onComplete()
    }
}
