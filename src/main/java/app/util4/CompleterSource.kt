package app.util4

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** Futures completed from a callback, through a completer (the served CallbackToFutureAdapter does the work). */
object CompleterSource {
    /** Starts the work and keeps [completer] to finish the future with; the answer names the work in toString(). */
    interface Resolver {
        fun attachCompleter(completer: CompleterCallback): Any?
    }

    /** Finishes the future: with a value, an exception, or cancelled. */
    class CompleterCallback(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
        fun set(value: Any?): Boolean = completer.set(value)

        fun setException(error: Throwable): Boolean = completer.setException(error)

        fun setCancelled(): Boolean = completer.setCancelled()
    }

    /** The future a [Resolver] completes. */
    interface ResultFuture<T> : ListenableFuture<T>

    private class Wrapped<T>(future: ListenableFuture<T>) : ResultFuture<T>, ListenableFuture<T> by future

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getFuture(resolver: Resolver): ResultFuture<T> {
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer ->
            resolver.attachCompleter(CompleterCallback(completer))
        }
        return Wrapped(future as ListenableFuture<T>)
    }
}
