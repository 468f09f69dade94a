package app.common

object TextJoiner {
    /** [prefix] followed by the text of [builder]. */
    @JvmStatic
    fun join(prefix: String, builder: CharSequence): String = prefix + builder
}
