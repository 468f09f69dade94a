package app.transport

/** Gives the value that a transport component is built with. */
interface ValueProvider {
    fun get(): Any
}
