package app.listener

/** Hands out the value it holds. */
fun interface FirstCheckedListener {
    fun get(): Any?
}
