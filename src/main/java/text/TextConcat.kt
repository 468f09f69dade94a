package text

/** Joins the given parts, skipping nulls, into one string. */
object TextConcat {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
