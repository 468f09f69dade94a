/*
 * Callback that cancels the wrapped future without interrupting it, whatever throwable, or null,
 * it receives.
 */
package app.util4

import com.google.common.util.concurrent.ListenableFuture

class BRActivityEmitContinuation(
    @JvmField val future: ListenableFuture<*>,
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        future.cancel(false)
        return Unit
    }
}
