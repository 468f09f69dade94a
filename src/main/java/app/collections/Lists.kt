package app.collections

/** A list of the values given, in order (nulls kept). */
object Lists {
    @JvmStatic
    fun of(vararg values: Any?): List<Any?> = values.toList()
}
