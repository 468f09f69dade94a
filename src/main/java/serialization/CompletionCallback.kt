package serialization

/** A reader over JSON input that reports a malformed input at its current [position]. */
interface CompletionCallback {
    val position: Int

    fun fail(message: String): Nothing

    fun failAt(position: Int, message: String, hint: String = ""): Nothing
}
