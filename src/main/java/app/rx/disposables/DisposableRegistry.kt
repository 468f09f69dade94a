package app.rx.disposables

import app.vallavex.VallaVexHandler
import io.reactivex.rxjava3.disposables.Disposable

/** Ties [disposable] to this screen: it is disposed when the screen is destroyed. */
fun Any.register(disposable: Disposable?) {
    VallaVexHandler.register(this, disposable)
}
