package app.notifications

/** Told the result of a request. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
