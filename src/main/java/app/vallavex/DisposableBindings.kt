package app.vallavex

import io.reactivex.rxjava3.disposables.Disposable

/** Disposes this when [owner] is destroyed (see [VallaVexHandler.register]); this, for chaining. */
fun Disposable.bindTo(owner: Any): Disposable {
    VallaVexHandler.register(owner, this)
    return this
}

/** Disposes [disposable] when this owner is destroyed. */
fun Any.registerLeak(disposable: Disposable?) {
    VallaVexHandler.register(this, disposable)
}
