package handlers

import io.reactivex.rxjava3.functions.Consumer

/** Error consumer of a background task; [kind] says which task failed. The error is printed and not rethrown. */
class ErrorHandler(val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        /** Logs [throwable] under the hidden (tag, message) and records it as a non-fatal report. */
        @JvmStatic
        fun logError(tag: String, message: String, throwable: Throwable) {
            crash.CrashReporter.logException(tag, message, throwable)
        }
    }
}
