package disposables

import app.vallavex.VallaVexHandler
import io.reactivex.rxjava3.disposables.Disposable

/** Ties a subscription to a screen: [VallaVexHandler] disposes it when the screen is destroyed. */
object DisposableBinder {
    @JvmStatic
    fun bind(owner: Any?, disposable: Disposable?) {
        VallaVexHandler.register(owner, disposable)
    }

    @JvmStatic
    fun register(owner: Any?, disposable: Disposable?) {
        VallaVexHandler.register(owner, disposable)
    }
}

/** Ties [disposable] to this screen: it is disposed when the screen is destroyed. */
fun Any.register(disposable: Disposable?) {
    VallaVexHandler.register(this, disposable)
}
