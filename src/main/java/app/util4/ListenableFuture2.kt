package app.util4

import java.util.concurrent.Future

/** Reads a finished future. */
object ListenableFuture2 {
    /** The value of the done [future], waiting through interrupts; its failure is thrown as ExecutionException. */
    @JvmStatic
    fun <T> getResult(future: Future<T>): T {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
