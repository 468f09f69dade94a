package app.disposal

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The subscriptions kept for one screen, released together when it goes away. */
class DisposableHolder {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    fun dispose() {
        disposables.dispose()
    }
}
