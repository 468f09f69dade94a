package app.rx

import app.vallavex.VallaVexHandler
import io.reactivex.rxjava3.disposables.Disposable

/** Ties [disposable] to [owner]: it is disposed when the owner is destroyed. */
fun autoDispose(owner: Any?, disposable: Disposable?) {
    VallaVexHandler.register(owner, disposable)
}
