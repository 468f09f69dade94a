package textutil

object TextJoiner {
    /** The parts one after the other. */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
