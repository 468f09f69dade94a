package I

/** The minified name of androidx's CallbackToFutureAdapter: a [c_2] resolver completes a future through its [a_2] completer. */
class d_2 {
    /** Completes a future once: [b] with a value, [d] with an error, [c] by cancelling it. */
    abstract class a_2<T> {
        /** Set when the future is cancelled; listeners stop the work. */
        @JvmField
        var c: com.google.common.util.concurrent.ListenableFuture<Void>? = null

        abstract fun b(value: T?): Boolean
        abstract fun d(error: Throwable): Boolean
        abstract fun c(): Boolean
    }

    /** Starts the work and hands the completer over; returns a label for debugging. */
    fun interface c_2<T> {
        fun attachCompleter(completer: a_2<T>): Any?
    }
}
