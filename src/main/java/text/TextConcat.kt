package text

/** Joins the given parts, skipping nulls, into one string. */
object TextConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.filterNotNull().joinToString("")

    @JvmStatic
    fun join(vararg parts: Any?): String = concat(*parts)
}
