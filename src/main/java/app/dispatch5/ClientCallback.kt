package app.dispatch5

/** Takes the values a client hands back. */
fun interface ClientCallback {
    fun accept(v: Any?)
}
