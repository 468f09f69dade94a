package textutil

object TextJoiner {
    /** The parts one after the other. */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    /** [mark] (e.g. a direction mark), then [prefix] and [text]. */
    @JvmStatic
    fun join(mark: Char, prefix: String, text: String): String = mark + prefix + text
}
