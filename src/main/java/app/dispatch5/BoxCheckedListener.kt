package app.dispatch5

/** Takes the text a finished task produced. */
fun interface BoxCheckedListener {
    fun invoke(value: String)
}
