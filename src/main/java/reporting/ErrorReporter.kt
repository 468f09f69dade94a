package reporting

class ErrorReporter {
    /** Told of an error; null when the work ended without one. */
    fun interface Callback {
        fun onError(err: Exception?)
    }
}
