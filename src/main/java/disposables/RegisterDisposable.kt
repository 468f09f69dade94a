package disposables

import app.vallavex.VallaVexHandler
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps [disposable] with this screen, so that it is disposed when the screen is destroyed. */
fun Any.registerDisposable(disposable: Disposable?) {
    VallaVexHandler.register(this, disposable)
}
