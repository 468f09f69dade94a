package app.result

/** Told the result of a request (an activity result, a permission answer). */
fun interface ResultCallback {
    fun onResult(result: Any?)
}
