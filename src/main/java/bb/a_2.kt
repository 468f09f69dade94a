package bb

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The app's minified name for RxJava's CompositeDisposable: [c] adds, [d] clears. */
class a_2 : Disposable {
    private val inner = CompositeDisposable()

    fun c(disposable: Disposable): Boolean = inner.add(disposable)

    fun d() = inner.clear()

    override fun dispose() = inner.dispose()

    override fun isDisposed(): Boolean = inner.isDisposed
}
