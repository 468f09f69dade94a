package app.text

object Formats {
    /** [format] filled with the first [count] of [args]. */
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, format: String, prefix: String, key: String): String =
        String.format(format, *args.copyOf(count))
}
