package app.join

/** Joins two parts with a separator. */
object Joiner {
    @JvmStatic
    fun join(first: String, separator: String, second: String): String = first + separator + second
}
