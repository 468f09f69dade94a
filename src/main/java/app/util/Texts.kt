package app.util

/** Text helpers. */
object Texts {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
