package bb

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** A set of running subscriptions that can be cleared together; [c] is the short name of [add]. */
class DisposableHolder : Disposable {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun c(disposable: Disposable): Boolean = add(disposable)

    fun addAll(vararg items: Disposable): Boolean = disposables.addAll(*items)

    fun clear() = disposables.clear()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
